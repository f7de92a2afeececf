/*
 * Binds UpdateTextActivity's annotated view fields to views found in the given layout and routes
 * clicks on the rollback and update_version views to onViewClicked. The constructor must run after
 * the layout is set, because each required lookup fails when its id is missing. unbind reverses
 * every field assignment and detaches both listeners; the two clickable views are kept in fields
 * so their listeners can be cleared.
 */
package com.melvanor.agent.doctor.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateTextActivity_ViewBinding implements Unbinder {
    private UpdateTextActivity target;
    private View rollbackView;
    private View updateVersionView;

    @UiThread
    public UpdateTextActivity_ViewBinding(final UpdateTextActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        rollbackView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // update_version has no field in the activity; only its view is kept, so that unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.update_version, "method 'onViewClicked'");
        updateVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateTextActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadLine = null;
        target.rollback = null;
        target.mRecyclerview = null;
        target.imgCode = null;
        target.tvVersion = null;

        rollbackView.setOnClickListener(null);
        rollbackView = null;
        updateVersionView.setOnClickListener(null);
        updateVersionView = null;
    }
}
