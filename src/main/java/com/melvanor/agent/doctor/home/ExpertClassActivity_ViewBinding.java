/*
 * Binds the headline text and the lecture list of ExpertClassActivity and forwards clicks on the
 * rollback view to its onViewClicked, which finishes the activity. The constructor fills the
 * activity's fields and keeps the rollback view so unbind can remove its listener. unbind works
 * once and throws on any later call.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpertClassActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private ExpertClassActivity activity;
    private View rollbackView;

    @UiThread
    public ExpertClassActivity_ViewBinding(final ExpertClassActivity activity, View source) {
        this.activity = activity;
        // A missing id or a view of the wrong type throws here, so both fields are non-null once
        // the constructor returns.
        activity.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        activity.xrlvClassList = Utils.findRequiredViewAsType(source, R.id.xrlv_class_list, "field 'xrlvClassList'", XRecyclerView.class);
        // Rollback has no field on the activity, so this View is the only reference available for
        // removing the listener later.
        this.rollbackView = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        this.rollbackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1749, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(p);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1748, new Class[0], Void.TYPE).isSupported) {
            ExpertClassActivity activity = this.activity;
            // activity is the bound flag, and it is null only after an earlier unbind.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.activity = null;
            activity.txtHeadline = null;
            activity.xrlvClassList = null;
            // The listener is removed before the reference is dropped, so the view stops holding a
            // listener that captures the activity.
            this.rollbackView.setOnClickListener(null);
            this.rollbackView = null;
        }
    }
}
