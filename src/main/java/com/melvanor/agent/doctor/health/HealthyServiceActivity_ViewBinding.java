/*
 * Binds HealthyServiceActivity's views. The constructor finds the headline text and recycler view
 * in the source view and stores them in the activity's fields. It also routes clicks on the
 * rollback view through a debouncing listener to onViewClicked. unbind undoes each of these steps
 * and may run only once.
 */
package com.melvanor.agent.doctor.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.weight.SjkgXRecyclerView;

public class HealthyServiceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HealthyServiceActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View rollbackView;

    @UiThread
    public HealthyServiceActivity_ViewBinding(HealthyServiceActivity target, View source) {
        this.target = target;

        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSjkgXRecyclerView, "field 'mXRecyclerView'", SjkgXRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the redirect hook reports the call as supported, the click is not
                // forwarded.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1588, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HealthyServiceActivity target = this.target;
        // A second unbind throws, because the target is cleared just below on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtHeadLine = null;
        target.mXRecyclerView = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
