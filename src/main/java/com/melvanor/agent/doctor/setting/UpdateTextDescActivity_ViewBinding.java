/*
 * Binds UpdateTextDescActivity's three view fields from the given layout and sends rollback clicks
 * to onViewClicked. Each lookup requires its view, so the layout set before construction must
 * contain all three ids. unbind clears the fields and the rollback listener, and throws on a
 * second call because target is nulled first.
 */
package com.melvanor.agent.doctor.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateTextDescActivity_ViewBinding implements Unbinder {
    private UpdateTextDescActivity target;
    /**
     * Kept only so unbind can detach its click listener.
     */
    private View rollbackView;

    @UiThread
    public UpdateTextDescActivity_ViewBinding(final UpdateTextDescActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        rollbackView = view;
        // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateTextDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadLine = null;
        target.rollback = null;
        target.tvDesc = null;

        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
