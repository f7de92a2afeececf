/*
 * Connects AssInfoActivity's nine view fields and its back button to the views under a given root,
 * and undoes that in unbind. Each view is looked up by id and must exist with the expected type.
 * Clicks on the back view go through a debouncing listener to onViewClicked, which finishes the
 * activity. unbind nulls the fields, detaches that listener and throws IllegalStateException if
 * called a second time.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * AssInfoActivity_ViewBinding
 */

public class AssInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private AssInfoActivity target;

    private View rollbackView;

    @UiThread
    public AssInfoActivity_ViewBinding(AssInfoActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail here, while the activity is
        // being set up.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
        target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        target.tvEmplTypeName = Utils.findRequiredViewAsType(source, R.id.tv_emplType_name, "field 'tvEmplTypeName'", TextView.class);
        target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);

        rollbackView = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls finish only once.
        rollbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssInfoActivity target = this.target;
        // The null check runs before anything is cleared, so a second unbind changes nothing
        // before throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listener drops its reference to the activity, which the view would
        // otherwise keep.
        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
