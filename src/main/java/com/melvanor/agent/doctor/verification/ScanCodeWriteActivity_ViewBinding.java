/*
 * Connects a ScanCodeWriteActivity to its layout. The constructor fills txtHeadline and
 * viewfinderView from the view tree and sends clicks on the back view to onViewClicked; unbind,
 * allowed once, clears those fields and detaches the listener.
 */
package com.melvanor.agent.doctor.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.verification.zxing.view.ViewfinderView;

/**
 * Description :  二维码扫码核销
 */

public class ScanCodeWriteActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to null by unbind, and that null makes any later unbind call fail.
     */
    private ScanCodeWriteActivity target;
    /**
     * Held so unbind can remove the listener, which captures target and would otherwise keep the
     * activity reachable.
     */
    private View rollbackView;

    /**
     * Each lookup throws when the id is missing or the view has another class, so layout mistakes
     * surface at bind time.
     */
    @UiThread
    public ScanCodeWriteActivity_ViewBinding(final ScanCodeWriteActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2673, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScanCodeWriteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtHeadline = null;
            target.viewfinderView = null;
            rollbackView.setOnClickListener(null);
            rollbackView = null;
        }
    }
}
