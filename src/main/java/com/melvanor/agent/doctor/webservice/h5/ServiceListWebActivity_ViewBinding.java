/*
 * Binds ServiceListWebActivity's views from a layout root and wires its clicks, then undoes both
 * on unbind. The constructor looks up seven required views by id and assigns them to the
 * activity's fields. ButterKnife's required lookups throw if an id is absent or has the wrong
 * type. Four of these views also get a debouncing listener that passes the clicked view to
 * target.onViewClicked, which has to tell them apart itself. Each listened-to view is also kept in
 * a field here, so unbind can detach its listener after the activity's fields are nulled.
 */
package com.melvanor.agent.doctor.webservice.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.webservice.R;

public class ServiceListWebActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind uses null to mean already cleared.
     */
    private ServiceListWebActivity target;
    /**
     * These four are kept separately from the activity's fields so their listeners can still be
     * removed after those fields are set to null.
     */
    private View viewTxtSigning;
    private View viewImgContactUs;
    private View viewRightBtn;
    private View viewRollback;

    @UiThread
    public ServiceListWebActivity_ViewBinding(final ServiceListWebActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up as a plain View, type-checked into the
        // activity field, then given a listener.
        View view;
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.some_progress, "field 'progressbar'", ProgressBar.class);
        target.wvBookingManagement = Utils.findRequiredViewAsType(source, R.id.ww_management, "field 'wvBookingManagement'", WebView.class);
        // The description text names the field and the method; ButterKnife uses it in the
        // exception message when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        viewRollback = view;
        // ButterKnife's debouncing listener ignores a click that follows another before the main
        // thread re-enables clicks, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2825, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four listeners call the same handler with the clicked view.
                target.onViewClicked(v);
            }
        });
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_contact_us, "field 'imgContactUs' and method 'onViewClicked'");
        target.imgContactUs = Utils.castView(view, R.id.img_contact_us, "field 'imgContactUs'", ImageView.class);
        viewImgContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2826, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt, "field 'txtSigning' and method 'onViewClicked'");
        target.txtSigning = Utils.castView(view, R.id.txt, "field 'txtSigning'", TextView.class);
        viewTxtSigning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2827, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtnView' and method 'onViewClicked'");
        target.rightBtnView = Utils.castView(view, R.id.right_btn, "field 'rightBtnView'", Button.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2828, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch that reports the call as handled skips all of the clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ServiceListWebActivity target = this.target;
        // Checking target first makes a second unbind throw instead of failing later on the nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // It is cleared before the fields, so the guard trips on any later call.
        this.target = null;
        target.progressbar = null;
        target.wvBookingManagement = null;
        target.rollback = null;
        target.txtHeadline = null;
        target.imgContactUs = null;
        target.txtSigning = null;
        target.rightBtnView = null;
        // Removing each listener drops the views' references to listeners that capture target, so
        // the activity is not held through them.
        viewRollback.setOnClickListener(null);
        viewRollback = null;
        viewImgContactUs.setOnClickListener(null);
        viewImgContactUs = null;
        viewTxtSigning.setOnClickListener(null);
        viewTxtSigning = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
    }
}
