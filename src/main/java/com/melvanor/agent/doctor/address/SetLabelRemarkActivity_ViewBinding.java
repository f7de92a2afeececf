/*
 * Connects SetLabelRemarkActivity's fields and click handler to the inflated layout. The
 * constructor finds each bound view and assigns the activity fields. It wires rollback, txt and
 * ll_lable to onViewClicked through debouncing listeners. unbind clears the fields and the
 * listeners and may run only once.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetLabelRemarkActivity_ViewBinding implements Unbinder {
    private SetLabelRemarkActivity target;

    /**
     * Each clickable view is held separately so unbind can detach its listener.
     */
    private View viewRollback;

    private View viewTxt;

    private View viewLlLable;

    @UiThread
    public SetLabelRemarkActivity_ViewBinding(final SetLabelRemarkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, naming the field in the
        // message.
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        viewRollback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
        viewTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtLable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txtLable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lable, "field 'llLable' and method 'onViewClicked'");
        target.llLable = Utils.castView(view, R.id.ll_lable, "field 'llLable'", RelativeLayout.class);
        viewLlLable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // edName and edPhone are bound as fields only and get no click listener.
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    }

    /**
     * target is nulled before anything else, so a second call throws. The seven fields are
     * cleared, and the three listeners are detached so the views drop their reference to the
     * activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        SetLabelRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rollback = null;
        target.txtHeadline = null;
        target.txt = null;
        target.txtLable = null;
        target.llLable = null;
        target.edName = null;
        target.edPhone = null;

        viewRollback.setOnClickListener(null);
        viewRollback = null;
        viewTxt.setOnClickListener(null);
        viewTxt = null;
        viewLlLable.setOnClickListener(null);
        viewLlLable = null;

    }
}
