/*
 * Connects ReLoggedInActivity's annotated fields to views found under a given root and routes
 * clicks on the back area, the code button and the submit button to onViewClicked. The constructor
 * looks each view up by id, casting where the field has a narrower type, and keeps the three
 * clickable views so unbind can later detach their listeners. unbind nulls the target's fields and
 * those listeners and may run once; a second call throws.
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

public class ReLoggedInActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nulled by unbind; a null value here is how a repeated unbind is detected.
     */
    private ReLoggedInActivity target;
    /**
     * This and the next two fields are kept only so unbind can remove the click listeners.
     */
    private View rollbackView;
    private View codeButtonView;
    private View affirmButtonView;

    @UiThread
    public ReLoggedInActivity_ViewBinding(ReLoggedInActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is not under the root, using this description in its
        // message; castView throws if the view is not a RelativeLayout.
        View rollbackFound = Utils.findRequiredView(view, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(rollbackFound, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        rollbackView = rollbackFound;
        // DebouncingOnClickListener ignores further clicks on such listeners until a re-enable it
        // posts to the main thread has run, so a quick double tap calls onViewClicked once.
        rollbackFound.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Same patch hook as the activity's methods; when a patch handles the click,
                // onViewClicked is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 64, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step, failing the same way
        // when the view is missing or of another type.
        target.etRetrievePasswordUser = Utils.findRequiredViewAsType(view, R.id.et_retrieve_password_user, "field 'etRetrievePasswordUser'", EditText.class);
        target.etRetrievePasswordCode = Utils.findRequiredViewAsType(view, R.id.et_retrieve_password_code, "field 'etRetrievePasswordCode'", EditText.class);
        View codeButtonFound = Utils.findRequiredView(view, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode' and method 'onViewClicked'");
        target.btnRetrievePasswordCode = Utils.castView(codeButtonFound, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode'", Button.class);
        codeButtonView = codeButtonFound;
        codeButtonFound.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.etRetrieveNewPassword = Utils.findRequiredViewAsType(view, R.id.et_retrieve_new_password, "field 'etRetrieveNewPassword'", EditText.class);
        View affirmFound = Utils.findRequiredView(view, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm' and method 'onViewClicked'");
        target.btnRetrievePasswordAffirm = Utils.castView(affirmFound, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm'", Button.class);
        affirmButtonView = affirmFound;
        affirmFound.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // These five stay plain View fields, so no cast is needed.
        target.main = Utils.findRequiredView(view, R.id.main, "field 'main'");
        target.iView = Utils.findRequiredView(view, R.id.i_view, "field 'iView'");
        target.lienName = Utils.findRequiredView(view, R.id.lien_name, "field 'lienName'");
        target.lienCode = Utils.findRequiredView(view, R.id.lien_code, "field 'lienCode'");
        target.lienPassword = Utils.findRequiredView(view, R.id.lien_password, "field 'lienPassword'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReLoggedInActivity target = this.target;
        // A null target means bindings were already cleared; throwing makes a repeated unbind fail
        // at once instead of silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so any later unbind hits the check above.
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
            // The listeners capture the constructor's target, so removing them cuts the views'
            // path back to the activity.
            rollbackView.setOnClickListener(null);
            rollbackView = null;
            this.codeButtonView.setOnClickListener(null);
            this.codeButtonView = null;
            affirmButtonView.setOnClickListener(null);
            affirmButtonView = null;
        }
    }
}
