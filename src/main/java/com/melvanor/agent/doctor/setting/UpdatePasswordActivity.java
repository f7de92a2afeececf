/*
 * Drives the screen where a user changes the account password with an SMS code. The entered phone
 * number gets a code through findPassword, a 60-second countdown in countdownHandler locks the
 * code button, and the affirm button sends the number, the MD5-hashed new password and the code
 * through updatePasswordBySms. Results come back through the untyped accept and acceptAll
 * callbacks, which cast them and route them to typed handlers. A successful update stops the
 * countdown and requests logout. A successful logout with isLogin set clears stored preferences
 * except the phone number and opens the login route.
 */
package com.melvanor.agent.doctor.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DeviceUtils;
import com.melvanor.agent.doctor.common.utils.Md5Util;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.common.utils.ViewUtils;
import com.melvanor.agent.doctor.account.bean.GetSMSBean;
import com.melvanor.agent.doctor.account.bean.LoginOutBean;
import com.melvanor.agent.doctor.account.bean.UpdatePasswordBean;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity implements Callbacks.CacheLoader, Callbacks.TokenSorter, Callbacks.TokenChecker, Callbacks.TokenFilter {
    /**
     * Seconds left before the code button is enabled again; reset to 60 when a countdown ends so
     * the next request starts from the full value.
     */
    private int countdownSeconds = 60;
    /**
     * Each what-0 message is one tick: while more than 1 second remains it decrements, shows the
     * number and reposts itself after 1000 ms. Starting from 60, the first tick shows 59 and the
     * tick that finds 1 re-enables the button, so the lock lasts 59 seconds after
     * onVerifyCodeResult sends the first message.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (countdownSeconds > 1) {
                    countdownSeconds--;
                    btnRetrievePasswordCode.setText(countdownSeconds + "");
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_not);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Clearing queued ticks before the reset keeps a stray message from restarting
                    // the count.
                    countdownHandler.removeMessages(0);
                    countdownSeconds = 60;
                    btnRetrievePasswordCode.setEnabled(true);
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_all);
                    btnRetrievePasswordCode.setText("");
                }
            }
        }
    };
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.et_retrieve_password_user)
    EditText etRetrievePasswordUser;
    @BindView(R.id.et_retrieve_password_code)
    EditText etRetrievePasswordCode;
    @BindView(R.id.btn_retrieve_password_code)
    Button btnRetrievePasswordCode;
    @BindView(R.id.et_retrieve_new_password)
    EditText etRetrieveNewPassword;
    @BindView(R.id.btn_retrieve_password_affirm)
    Button btnRetrievePasswordAffirm;

    @BindView(R.id.main)
    View main;
    @BindView(R.id.i_view)
    View iView;
    @BindView(R.id.lien_name)
    View lienName;
    @BindView(R.id.lien_code)
    View lienCode;
    @BindView(R.id.lien_password)
    View lienPassword;

    /**
     * Set by the phone and password watchers and read only by updateSubmitButton; the code field
     * has no flag and is checked by its length there.
     */
    private boolean phoneValid;
    private boolean passwordValid;

    /**
     * Stored phone number read in initView and written back to preferences after logout, so the
     * login screen can reuse it.
     */
    private String phone;
    /**
     * Shown while the update request runs; dismissed by the update result, the reset callbacks and
     * accept(String).
     */
    private Dialog loadingDialog;

    // Untyped callback; forwards to the typed handler
    @Override
    public void acceptAll(Object data) {
        // The cast means only a LoginOutBean or null may arrive here; any other type throws
        // ClassCastException.
        onLogoutResult((LoginOutBean) data);
    }

    // Untyped callback; forwards to the typed handler
    @Override
    public void accept(Object data) {
        // Both the code request and the update request deliver here, so the runtime type picks the
        // handler; anything that is not a GetSMSBean is cast to UpdatePasswordBean.
        if (data instanceof GetSMSBean) {
            onVerifyCodeResult((GetSMSBean) data);
        } else {
            onUpdatePasswordSuccess(data);
        }
    }

    public void onUpdatePasswordSuccess(Object data) {
        onUpdatePasswordResult((UpdatePasswordBean) data);
    }

    /**
     * Returns a fresh DataLoader; the request methods below cast presenter to DataLoader, so the
     * two must stay in step.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        ViewUtils.fitStatusBar(main, iView);
        txtHeadLine.setText("");
        // Prefill only when the stored number has exactly 11 characters; otherwise phoneValid
        // stays false until the user types a valid number.
        phone = (String) SpUtils.getInstance().get("phone", "");
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            lienName.setBackgroundColor(ContextCompat.getColor(UpdatePasswordActivity.this, R.color.line_filled));
            etRetrievePasswordUser.setText(phone);
            etRetrievePasswordUser.setSelection(etRetrievePasswordUser.getText().length());
            phoneValid = ValidateUtils.isPhoneValid(etRetrievePasswordUser.getText().toString());
        }
        // The affirm button starts with the inactive background; only updateSubmitButton changes
        // it after input.
        btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        // Watchers are added after the prefill, so the setText above does not fire them; that is
        // why phoneValid is set directly in the prefill branch.
        addInputWatchers();
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.btn_retrieve_password_code, R.id.rollback, R.id.btn_retrieve_password_affirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_retrieve_password_code) {
            requestVerifyCode();
        } else if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.btn_retrieve_password_affirm) {
            // The affirm button stays clickable whatever its background, so this chain re-checks
            // input: number, new password and code must be non-empty and the password 6 to 30
            // characters inclusive. For example, 5 characters shows the length toast and 30
            // submits.
            if (!TextUtils.isEmpty(etRetrievePasswordUser.getText().toString())) {
                if (!TextUtils.isEmpty(etRetrieveNewPassword.getText().toString())) {
                    if (!TextUtils.isEmpty(etRetrievePasswordCode.getText().toString())) {
                        if (etRetrieveNewPassword.getText().toString().length() >= 6 && etRetrieveNewPassword.getText().toString().length() <= 30) {
                            submitUpdatePassword();
                        } else {
                            ToastUtils.show(this, "密码长度为6到30位");
                        }
                    } else {
                        ToastUtils.show(this, "");
                    }
                } else {
                    ToastUtils.show(this, "");
                }
            } else {
                ToastUtils.show(this, "");
            }
        }
    }

    private void submitUpdatePassword() {
        // The dialog is kept in loadingDialog so the result and error callbacks can dismiss it.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

        Map<String, String> body = new HashMap<>();
        body.put("username", etRetrievePasswordUser.getText().toString());
        // Only the MD5 hash of the new password goes into the request body.
        body.put("password", Md5Util.md5(etRetrieveNewPassword.getText().toString()));
        body.put("vcode", etRetrievePasswordCode.getText().toString());
        body.put("deviceInfo", DeviceUtils.getDeviceInfo(this));
        ((DataLoader) presenter).updatePasswordBySms((Callbacks.TokenChecker) this, body, UpdatePasswordBean.class);
    }

    /**
     * Sends the typed number and its MD5 as auth with no local check on the number; the reply
     * reaches onVerifyCodeResult through accept(Object).
     */
    private void requestVerifyCode() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", etRetrievePasswordUser.getText().toString());
        paramMap.put("auth", Md5Util.md5(etRetrievePasswordUser.getText().toString() + ""));
        ((DataLoader) presenter).findPassword((Callbacks.TokenSorter) this, paramMap, GetSMSBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued ticks and then nulling the handler stops the countdown from touching
        // destroyed views and tells onVerifyCodeResult not to start a new one.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
            countdownHandler = null;
        }
    }

    public void onVerifyCodeResult(GetSMSBean bean) {
        if (bean.isValue()) {
            ToastUtils.show(this, "验证码已发送请注意查收");
            if (countdownHandler != null) { // null once the screen is destroyed or the password updated
                countdownHandler.sendEmptyMessage(0);
                // Disabled here and re-enabled only by the last countdown tick.
                btnRetrievePasswordCode.setEnabled(false);
            }
        } else {
            ToastUtils.show(this, "验证码发送失败");
        }
    }

    public void addInputWatchers() {
        // Each watcher colours its underline by whether its field is empty, then refreshes the
        // affirm button's background.
        etRetrievePasswordUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lienName.setBackgroundColor(ContextCompat.getColor(UpdatePasswordActivity.this, R.color.line_filled));
                } else {
                    lienName.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                // Re-evaluated on every edit, so a prefilled valid number turns invalid as soon as
                // it is edited into an invalid one.
                phoneValid = ValidateUtils.isPhoneValid(s.toString());
                updateSubmitButton();
            }
        });
        etRetrievePasswordCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lienCode.setBackgroundColor(ContextCompat.getColor(UpdatePasswordActivity.this, R.color.line_filled));
                } else {
                    lienCode.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                updateSubmitButton();
            }
        });
        etRetrieveNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    lienPassword.setBackgroundColor(ContextCompat.getColor(UpdatePasswordActivity.this, R.color.line_filled));
                } else {
                    lienPassword.setBackgroundColor(Color.parseColor("#CACACA"));
                }

                if (s.length() > 5 && s.length() < 31) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }

                passwordValid = ValidateUtils.isPasswordValid(s.toString());
                updateSubmitButton();
            }
        });
    }

    /**
     * Only the background changes; the button's enabled state is untouched. Both flags true with a
     * 6-character code gives the active look, and either flag false gives the inactive look. Both
     * flags true with a code of another length leaves the current background.
     */
    private void updateSubmitButton() {
        if (phoneValid && passwordValid) {
            if (etRetrievePasswordCode.getText().toString().length() == 6) {
                btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_all);
            }
        } else {
            btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        }
    }

    /**
     * Dismisses the loading dialog, closes the screen on success and shows the server message in
     * both cases.
     */
    public void onResetPasswordResult(GetSMSBean bean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (bean.isValue()) {
            finish();
        }
        ToastUtils.show(this, bean.getMsg());
    }

    public void onResetPasswordError(String value) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * On success the countdown is stopped and the handler nulled before the logout request; that
     * reply reaches onLogoutResult through acceptAll(Object).
     */
    public void onUpdatePasswordResult(UpdatePasswordBean bean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (bean.isValue()) {
            countdownHandler.removeMessages(0);
            countdownHandler = null;
            ToastUtils.show(this, "");
            ((DataLoader) presenter).logout(this, LoginOutBean.class);
        } else {
            ToastUtils.show(this, "");
        }

    }

    /**
     * Dismisses the loading dialog without showing any message.
     */
    @Override
    public void accept(String value) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onLogoutResult(LoginOutBean bean) {
        // Session teardown runs only when the reply reports success and isLogin is stored as true;
        // otherwise nothing happens and the user stays on this screen.
        if (bean != null && bean.isValue() && (Boolean) SpUtils.getInstance().get("isLogin", false)) {
            BaseApplication.stopPush(getApplicationContext());
            BaseApplication.logoutChatAccount();
            BaseApplication.finishAllActivities();
            // clear() comes first so the flags and phone number written next survive it.
            SpUtils.getInstance().clear();
            SpUtils.getInstance().put("isLogin", false);
            SpUtils.getInstance().put("isSelectExpert", false);
            SpUtils.getInstance().put("isFirst", false);
            // Keep the phone number for the login screen
            SpUtils.getInstance().put("phone", phone);
            ARouter.getInstance().build("/account/login").navigation();
        }
    }

    /**
     * Does nothing with the message it receives.
     */
    @Override
    public void acceptAll(String errorMessage) {
    }

    public void onLogoutError(String message) {
    }
}
