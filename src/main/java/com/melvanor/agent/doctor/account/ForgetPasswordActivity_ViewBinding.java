/*
 * Connects the activity's fields to views in the inflated layout by id and sends clicks on the
 * back, code and submit views to onViewClicked. The constructor looks up each view, casts it to
 * the declared widget type where one is given, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every bound field on the target along with those
 * listeners. It can run only once, since a second call finds target null and throws.
 */
package com.melvanor.agent.doctor.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Static hook for the PatchProxy guards in unbind and the three click listeners; when a call
     * is reported as supported, the guarded body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ForgetPasswordActivity target;
    /**
     * These three fields are kept only so unbind can remove the listeners and drop the references.
     */
    private View viewRollback;
    private View viewRetrievePasswordCode;
    private View viewRetrievePasswordAffirm;

    /**
     * Marked for the UI thread. A lookup fails when source lacks the id or the view has another
     * widget type, and the quoted text names the field in that error.
     */
    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        viewRollback = view;
        // The debouncing listener ignores a repeat click that comes before it resets; doClick
        // passes the view on to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this, changeQuickRedirect, false, 22, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;}
                target.onViewClicked(p0);
            }
        });
        target.etRetrievePasswordUser = Utils.findRequiredViewAsType(source, R.id.et_retrieve_password_user, "field 'etRetrievePasswordUser'", EditText.class);
        target.etRetrievePasswordCode = Utils.findRequiredViewAsType(source, R.id.et_retrieve_password_code, "field 'etRetrievePasswordCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode' and method 'onViewClicked'");
        target.btnRetrievePasswordCode = Utils.castView(view, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode'", Button.class);
        viewRetrievePasswordCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this, changeQuickRedirect, false, 23, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;}
                target.onViewClicked(p0);
            }
        });
        target.etRetrieveNewPassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_new_password, "field 'etRetrieveNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm' and method 'onViewClicked'");
        target.btnRetrievePasswordAffirm = Utils.castView(view, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm'", Button.class);
        viewRetrievePasswordAffirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0},this, changeQuickRedirect, false, 24, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;}
                target.onViewClicked(p0);
            }
        });
        // Bound as plain View with no cast, matching the activity's View-typed fields.
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        target.iView = Utils.findRequiredView(source, R.id.i_view, "field 'iView'");
        target.lienName = Utils.findRequiredView(source, R.id.lien_name, "field 'lienName'");
        target.lienCode = Utils.findRequiredView(source, R.id.lien_code, "field 'lienCode'");
        target.lienPassword = Utils.findRequiredView(source, R.id.lien_password, "field 'lienPassword'");
    }

    @Override
    @CallSuper
    public void unbind() {
if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 21, new Class[0], Void.TYPE).isSupported) {
return;}

        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rollback = null;
        target.etRetrievePasswordUser = null;
        target.etRetrievePasswordCode = null;
        target.btnRetrievePasswordCode = null;
        target.etRetrieveNewPassword = null;
        target.btnRetrievePasswordAffirm = null;
        target.main = null;
        target.iView = null;
        target.lienName = null;
        target.lienCode = null;
        target.lienPassword = null;

        // Listeners are removed through the saved views because the target's matching fields were
        // already set to null above.
        viewRollback.setOnClickListener(null);
        viewRollback = null;
        viewRetrievePasswordCode.setOnClickListener(null);
        viewRetrievePasswordCode = null;
        viewRetrievePasswordAffirm.setOnClickListener(null);
        viewRetrievePasswordAffirm = null;
    }
}
