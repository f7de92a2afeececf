/*
 * Connects MyInfoActivity's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casts it
 * to the field's type, and attaches debouncing listeners that forward clicks to onViewClicked on
 * five views. Those views are kept in fields only so that unbind can detach their listeners.
 * unbind clears target first, so calling it a second time throws.
 */
package com.melvanor.agent.doctor.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind; a null value marks the bindings as already released.
     */
    private MyInfoActivity target;

    private View viewTxt;
    private View viewRollback;
    private View viewRlIcon;
    private View viewRlGoodAt;
    private View viewRlDesc;

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // findRequiredViewAsType fails when the id is absent or has the wrong type; the text
        // argument only describes the binding in that failure message.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
        target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        target.tvEmplTypeName = Utils.findRequiredViewAsType(source, R.id.tv_emplType_name, "field 'tvEmplTypeName'", TextView.class);
        target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // txt is both a bound field and a click target, so it is looked up once, cast for the
        // field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
        viewTxt = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining four views have no field in the activity; they are only click sources and
        // are held here so their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        viewRollback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
        viewRlIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_good_at, "method 'onViewClicked'");
        viewRlGoodAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_desc, "method 'onViewClicked'");
        viewRlDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind fail the null check.
        this.target = null;

        target.txtHeadLine = null;
        target.imgIcon = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvOrg = null;
        target.tvSpecialty = null;
        target.tvEmplTypeName = null;
        target.tvGoodAt = null;
        target.tvDesc = null;
        target.txt = null;

        // Removing the listeners drops the anonymous classes, which hold the captured activity
        // reference.
        viewTxt.setOnClickListener(null);
        viewTxt = null;
        viewRollback.setOnClickListener(null);
        viewRollback = null;
        viewRlIcon.setOnClickListener(null);
        viewRlIcon = null;
        viewRlGoodAt.setOnClickListener(null);
        viewRlGoodAt = null;
        viewRlDesc.setOnClickListener(null);
        viewRlDesc = null;
    }
}
