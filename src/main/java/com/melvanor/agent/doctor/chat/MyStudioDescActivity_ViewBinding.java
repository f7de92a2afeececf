/*
 * Connects MyStudioDescActivity's annotated fields to views found by id under the given source
 * view, and wires the back button's click through a debouncing listener to onViewClicked. The
 * constructor binds once; unbind then clears the target's fields, removes the click listener and
 * drops the target, so a second unbind throws IllegalStateException. The click handler and unbind
 * first ask PatchProxy whether to skip their body.
 */
package com.melvanor.agent.doctor.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyStudioDescActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyStudioDescActivity target;
    /**
     * Kept so unbind can still remove the click listener after the target's field has been
     * cleared.
     */
    private View imgRollbackView;

    @UiThread
    public MyStudioDescActivity_ViewBinding(final MyStudioDescActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description when the id is not under source, so each
        // bound view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.img_rollback, "field 'imgRollback' and method 'onViewClicked'");
        target.imgRollback = Utils.castView(view, R.id.img_rollback, "field 'imgRollback'", ImageView.class);
        imgRollbackView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 589, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        target.rlvStudioDoctorList = Utils.findRequiredViewAsType(source, R.id.rlv_studio_doctor_list, "field 'rlvStudioDoctorList'", XRecyclerView.class);
        target.rllTitle = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rllTitle'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyStudioDescActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared right after the null check, so a repeated unbind reaches that check and throws.
        this.target = null;
        target.imgRollback = null;
        target.txtHeadline = null;
        target.rlvStudioDoctorList = null;
        target.rllTitle=null;
        imgRollbackView.setOnClickListener(null);
        imgRollbackView = null;
    }
}
