/*
 * Links a LoginActivity to its view tree. The constructor finds each required view by id, casts it
 * to its declared type, stores it in the activity's field and attaches click listeners that
 * forward to onViewClicked for the login button and the retrieve-password text. unbind() undoes
 * this exactly once: it clears the activity fields and detaches both listeners, and a second call
 * throws IllegalStateException.
 */
package com.melvanor.agent.doctor.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirect;
    /**
     * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private LoginActivity target;
    /**
     * This field and the next keep the clickable views so unbind can detach their listeners after
     * the activity fields are cleared.
     */
    private View btnLoginView;
    private View txtRetrieveThePasswordView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field if the id is missing or the view has the wrong
        // type, so a layout change shows up at bind time.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // The same view serves as the btnLogin field and as the click target, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, until
        // the main thread re-enables clicks, so a double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 41, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_retrieve_the_password, "field 'txtRetrieveThePassword' and method 'onViewClicked'");
        target.txtRetrieveThePassword = Utils.castView(view, R.id.txt_retrieve_the_password, "field 'txtRetrieveThePassword'", TextView.class);
        txtRetrieveThePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 42, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        target.lienName = Utils.findRequiredView(source, R.id.lien_name, "field 'lienName'");
        target.lienPassword = Utils.findRequiredView(source, R.id.lien_password, "field 'lienPassword'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 40, new Class[0], void.class).isSupported) {
            return;
        }

        LoginActivity target = this.target;
        // Guards against a second unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.linearLayout2 = null;
        target.etPassword = null;
        target.linearLayout = null;
        target.btnLogin = null;
        target.txtRetrieveThePassword = null;
        target.main = null;
        target.lienName = null;
        target.lienPassword = null;
        // Removing the listeners stops the views from calling back into an activity whose fields
        // are now null.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        txtRetrieveThePasswordView.setOnClickListener(null);
        txtRetrieveThePasswordView = null;
    }
}
