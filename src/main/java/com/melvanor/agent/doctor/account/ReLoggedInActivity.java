/*
 * Runs a phone-plus-SMS-code screen that sets a new password and logs the doctor back in. The user
 * types a phone number and requests a code through DataLoader.findPassword, then submits phone,
 * MD5 of the new password, code and device info through DataLoader.smsLogin. Every typed reply
 * comes back to accept(Object), which dispatches on the bean type. An SMS reply starts a resend
 * countdown. A login reply stores token and credentials in SpUtils and asks for the doctor
 * profile, whose reply stores its fields, sets up push and chat, and opens SelectExpertActivity.
 * Text watchers share phoneValid and passwordValid to restyle the submit button.
 */
package com.melvanor.agent.doctor.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.account.bean.ForgetPasswordBean;
import com.melvanor.agent.doctor.account.bean.GetSMSBean;
import com.melvanor.agent.doctor.account.bean.UpdatePasswordBean;
import com.melvanor.agent.doctor.account.home.MyAppsInitializer;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DeviceUtils;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.Md5Util;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.common.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements four Callbacks interfaces so the activity itself can be passed as the listener for
 * each request; the cast at each DataLoader call picks which interface that request sees.
 */
public class ReLoggedInActivity extends BaseActivity implements Callbacks.TokenSorter,Callbacks.TokenChecker, Callbacks.TokenFilter, Callbacks.CacheCallback {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a Robust patch reports
     * isSupported, the patched code has already run and the method here returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect3;

    @BindView(R.id.rollback)
    RelativeLayout rollback;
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
    /**
     * Shown by submitPasswordReset and closed by the login reply, accept(String) or
     * handleUpdatePasswordError, so each of those paths must keep dismissing it.
     */
    private Dialog loadingDialog;
    @BindView(R.id.lien_name)
    View lienName;
    @BindView(R.id.lien_code)
    View lienCode;
    @BindView(R.id.lien_password)
    View lienPassword;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.i_view)
    View iView;
    /**
     * Set by initView and the phone watcher from ValidateUtils.isPhoneValid and read only by
     * updateAffirmButton, so it changes the button's look, not whether a click submits.
     */
    private boolean phoneValid;
    /**
     * Written by the new-password watcher and read only by updateAffirmButton; like phoneValid it
     * never blocks a click.
     */
    private boolean passwordValid;

    @Override
    public BasePresenter createPresenter() {
        // The request methods below cast presenter to DataLoader, so this has to keep handing back
        // a DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_logged_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect3, false, 43, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        translucentStatus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 44, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pads the layout under the status bar, which matters because translucentStatus was set in
        // onCreate.
        ViewUtils.fitStatusBar(main,iView);
        String phone = getIntent().getStringExtra("phone");
        // Only an extra of exactly 11 characters is prefilled; a 10-character or missing extra
        // leaves the field empty and phoneValid false.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            lienName.setBackgroundColor(ContextCompat.getColor(ReLoggedInActivity.this, R.color.line_filled));
            etRetrievePasswordUser.setText(phone);
            // Puts the cursor after the prefilled text so typing continues at the end.
            etRetrievePasswordUser.setSelection(etRetrievePasswordUser.getText().length());
            // Computed here because the watchers are only added below, so the phone watcher never
            // sees this setText.
            phoneValid = ValidateUtils.isPhoneValid(etRetrievePasswordUser.getText().toString());
        }
        // Starts in the not-ready style; only updateAffirmButton changes it afterwards.
        btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        addInputWatchers();
    }

    public DataLoader createDataLoader() {
        // A patch result is used as the loader when supported; otherwise a new DataLoader is made
        // on each call.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 45, new Class[0], DataLoader.class);
        return patchProxyResult.isSupported ? (DataLoader) patchProxyResult.result : new DataLoader();
    }

    @OnClick({R.id.btn_retrieve_password_code, R.id.rollback, R.id.btn_retrieve_password_affirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect3, false, 46, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the clicked view's id; the three ids match those wired in
        // ReLoggedInActivity_ViewBinding, and any other id returns without action.
        switch (view.getId()) {
            case R.id.btn_retrieve_password_code:
                requestSmsCode();
                break;
            case R.id.rollback:
                // Going back only closes this screen; no request is sent.
                finish();
                break;
            case R.id.btn_retrieve_password_affirm:
                // Checks run in a fixed order (phone, new password, code, then length) and the
                // first failure shows its toast and stops, whatever style updateAffirmButton gave
                // the button.
                if (!TextUtils.isEmpty(etRetrievePasswordUser.getText().toString())) {
                    if (!TextUtils.isEmpty(etRetrieveNewPassword.getText().toString())) {
                        if (!TextUtils.isEmpty(etRetrievePasswordCode.getText().toString())) {
                            // Bounds are inclusive: 6 and 30 characters submit, 5 or 31 show the
                            // length toast.
                            if (etRetrieveNewPassword.getText().toString().length() >= 6 && etRetrieveNewPassword.getText().toString().length() <= 30) {
                                submitPasswordReset();
                            } else {
                                ToastUtils.show(ReLoggedInActivity.this, "密码长度为6到30位");
                            }
                        } else {
                            ToastUtils.show(ReLoggedInActivity.this, "");
                        }
                    } else {
                        ToastUtils.show(ReLoggedInActivity.this, "");
                    }
                } else {
                    ToastUtils.show(ReLoggedInActivity.this, "");
                }
                break;
            default:
                return;
        }
    }

    private void submitPasswordReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 47, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is up before the request is sent, so the login reply or accept(String) always
        // has one to dismiss.
        loadingDialog = DialogUIUtils.showLoading(ReLoggedInActivity.this, "", true, false, false, true).show();
        Map<String, String> params = new HashMap<>();
        params.put("username", etRetrievePasswordUser.getText().toString());
        // Only the MD5 string of the new password is sent; handleForgetPasswordResult later stores
        // the same hash.
        params.put("password", Md5Util.md5(etRetrieveNewPassword.getText().toString()));
        params.put("vcode", etRetrievePasswordCode.getText().toString());
        // Device info goes with every reset request, taken fresh from DeviceUtils on each submit.
        params.put("deviceInfo", DeviceUtils.getDeviceInfo(ReLoggedInActivity.this));
        ((DataLoader) presenter).smsLogin((Callbacks.TokenFilter) ReLoggedInActivity.this, params, ForgetPasswordBean.class);
    }

    private void requestSmsCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 48, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etRetrievePasswordUser.getText().toString());
        // auth is the MD5 of the mobile text; appending an empty string leaves that text
        // unchanged, and the phone is sent exactly as typed.
        params.put("auth", Md5Util.md5(etRetrievePasswordUser.getText().toString() + ""));
        ((DataLoader) presenter).findPassword((Callbacks.TokenSorter) ReLoggedInActivity.this, params, GetSMSBean.class);
    }


    public void handleSmsCodeResult(GetSMSBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect3, false, 49, new Class[]{GetSMSBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // isValue marks the code as sent; on failure only a toast appears and the button stays
        // usable for another try.
        if (bean.isValue()) {
            ToastUtils.show(ReLoggedInActivity.this, "验证码已发送请注意查收");
            // Message 0 is handled at once, so the button shows 59 immediately; disabling it below
            // blocks a resend until the countdown resets.
            countdownHandler.sendEmptyMessage(0);
            btnRetrievePasswordCode.setEnabled(false);
            btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_not);
        } else {
            ToastUtils.show(ReLoggedInActivity.this, "验证码发送失败");
        }
    }

    public void addInputWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 50, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        etRetrievePasswordUser.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 60, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The underline takes the filled colour when the field has text and goes back to
                // grey when cleared.
                if (s.length() > 0) {
                    lienName.setBackgroundColor(ContextCompat.getColor(ReLoggedInActivity.this, R.color.line_filled));
                } else {
                    lienName.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                // The flag follows every edit, so deleting one digit of a valid number turns it
                // false again.
                phoneValid = ValidateUtils.isPhoneValid(s.toString());
                updateAffirmButton();
            }
        });
        etRetrievePasswordCode.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 61, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The code watcher keeps no flag of its own; updateAffirmButton reads the code
                // length directly each time.
                if (s.length() > 0) {
                    lienCode.setBackgroundColor(ContextCompat.getColor(ReLoggedInActivity.this, R.color.line_filled));
                } else {
                    lienCode.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                updateAffirmButton();
            }
        });
        etRetrieveNewPassword.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 62, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    lienPassword.setBackgroundColor(ContextCompat.getColor(ReLoggedInActivity.this, R.color.line_filled));
                } else {
                    lienPassword.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                // The password underline follows the same filled or grey rule as the other two
                // fields.
                if (s.length() > 5 && s.length() < 31) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                passwordValid = ValidateUtils.isPasswordValid(s.toString());
                // Each of the three watchers ends here, so the button style reflects the latest
                // edit in any field.
                updateAffirmButton();
            }
        });
    }

    private void updateAffirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 51, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ready style needs both flags and a code of exactly 6 characters; with both flags
        // true and a 5-character code the background is left as it was, and it turns to not-ready
        // only when a flag is false.
        if (phoneValid && passwordValid) {
            if (etRetrievePasswordCode.getText().toString().length() == 6) {
                btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_all);
            }
        } else {
            btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        }
    }

    public void handleForgetPasswordResult(ForgetPasswordBean event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect3, false, 52, new Class[]{ForgetPasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissed first so the dialog closes on both success and failure.
        DialogUIUtils.dismiss(loadingDialog);
        // A reply type of "Login" marks success; any other type shows the server message and
        // stores nothing.
        if (event.getType().equals("Login")) {
            ToastUtils.show(ReLoggedInActivity.this, "");
            String token = event.getValue().getToken();
            if (!TextUtils.isEmpty(token)) {
                // Stored with a Bearer prefix, so a token abc is saved as "Bearer abc"; an empty
                // token leaves any earlier value in place.
                SpUtils.getInstance().put("token", "Bearer " + token);
            }
            String sssdoctorId = String.valueOf(event.getValue().getDoctorId());
            if (!TextUtils.isEmpty(sssdoctorId)) {
                SpUtils.getInstance().put("doctorId", sssdoctorId);
            }
            //登录成功
            SpUtils.getInstance().put("isLogin", true);
            // Phone and the MD5 of the new password are read from the fields now, so they match
            // what smsLogin sent unless the fields were edited while waiting.
            SpUtils.getInstance().put("phone", etRetrievePasswordUser.getText().toString());
            SpUtils.getInstance().put("password", Md5Util.md5(etRetrieveNewPassword.getText().toString()));

            // The profile request starts only after the login values are written; its
            // DoctorInfoBean reply returns through accept(Object).
            fetchDoctorInfo(event);
        } else {
            ToastUtils.show(ReLoggedInActivity.this, event.getMsg());
        }
    }

    public void fetchDoctorInfo(ForgetPasswordBean event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect3, false, 53, new Class[]{ForgetPasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Concatenating an empty string turns the numeric doctorId into the String the params map
        // needs.
        params.put("doctorId", event.getValue().getDoctorId() + "");
        ((DataLoader) presenter).getDoctorInfo((Callbacks.CacheCallback) ReLoggedInActivity.this, params, DoctorInfoBean.class);
    }

    @Override
    public void accept(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect3, false, 54, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called with a String by the callbacks; it only closes the loading dialog, shows nothing
        // and leaves the form as filled.
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, 55, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Null-checked because saveDoctorInfo may already have cleared the handler; removing
        // message 0 stops queued ticks from touching views after destroy.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
            countdownHandler = null;
        }
    }

    /**
     * Seconds shown on the resend button; it goes back to 60 whenever a countdown finishes.
     */
    private int countdown = 60;
    // Ticks the resend-code button down once per second, then re-enables it
    private Handler countdownHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 59, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Trace: the first tick turns 60 into 59 and shows "59"; ticks one second apart
                // lower it, the tick that shows "1" schedules one more, and that one resets to 60
                // and re-enables the button, about 59 seconds after the code was sent.
                if (countdown > 1) {
                    countdown--;
                    btnRetrievePasswordCode.setText(countdown + "");
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_not);
                    // Each tick schedules the next, so the chain stops only through the else
                    // branch, saveDoctorInfo or onDestroy removing message 0.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    countdownHandler.removeMessages(0);
                    countdown = 60;
                    btnRetrievePasswordCode.setEnabled(true);
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_all);
                    // Clearing the text removes the last number shown while the button is
                    // re-enabled.
                    btnRetrievePasswordCode.setText("");
                }
            }
        }
    };

    public void saveDoctorInfo(DoctorInfoBean event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect3, false, 56, new Class[]{DoctorInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // When isValue is false nothing happens and the user stays on this screen.
        if (event.isValue()) {
            DoctorInfoBean.ResBean resBean = event.getRes();
            if (resBean != null) {
                // The countdown is stopped and dropped before leaving, so no tick runs against
                // this finishing screen; onDestroy's null check allows for this.
                countdownHandler.removeMessages(0);
                countdownHandler = null;
                String address = resBean.getAddress();
                // Each text field is saved only when non-empty, so a blank value from the server
                // keeps whatever was stored before.
                if (!TextUtils.isEmpty(address)) {
                    SpUtils.getInstance().put("address", address);
                }
                String emplName = resBean.getEmplname();
                if (!TextUtils.isEmpty(emplName)) {
                    SpUtils.getInstance().put("emplName", emplName);
                }
                String groupId = String.valueOf(resBean.getGroupId());
                if (!TextUtils.isEmpty(groupId)) {
                    SpUtils.getInstance().put("groupId", groupId);
                    LogUtils.log("groupId", groupId);
                }
                String accountId = String.valueOf(resBean.getAccountId());
                if (!TextUtils.isEmpty(accountId)) {
                    SpUtils.getInstance().put("accountId", accountId);
                    // A non-empty accountId also sets the push alias, logs in to chat and runs
                    // MyAppsInitializer, in that order.
                    BaseApplication.setPushAlias(accountId, getApplication());
                    BaseApplication.loginChatAccount();
                    MyAppsInitializer.init(this, accountId);
                }
                String servicesNum = String.valueOf(resBean.getServicesNum());
                if (!TextUtils.isEmpty(servicesNum)) {
                    SpUtils.getInstance().put("servicesNum", servicesNum);
                }
                String sumMoney = resBean.getSumMoney();
                if (!TextUtils.isEmpty(sumMoney)) {
                    SpUtils.getInstance().put("sumMoney", sumMoney);
                }
                String emplTypeName = resBean.getEmplTypeName();
                if (!TextUtils.isEmpty(emplTypeName)) {
                    SpUtils.getInstance().put("emplTypeName", emplTypeName);
                }
                String orgName = resBean.getOrgName();
                if (!TextUtils.isEmpty(orgName)) {
                    SpUtils.getInstance().put("orgName", orgName);
                }
                String doctorDesc = resBean.getDoctorDesc();
                if (!TextUtils.isEmpty(doctorDesc)) {
                    SpUtils.getInstance().put("doctorDesc", doctorDesc);
                }
                String specialty = resBean.getSpecialty();
                if (!TextUtils.isEmpty(specialty)) {
                    SpUtils.getInstance().put("specialty", specialty);
                }
                String orgId = String.valueOf(resBean.getOrgid());
                if (!TextUtils.isEmpty(orgId)) {
                    SpUtils.getInstance().put("orgId", orgId);
                }
                String sex = resBean.getSex();
                if (!TextUtils.isEmpty(sex)) {
                    SpUtils.getInstance().put("", sex);
                }
                String doctorPictUrl = resBean.getDoctorPictUrl();
                if (!TextUtils.isEmpty(doctorPictUrl)) {
                    SpUtils.getInstance().put("doctorPictUrl", doctorPictUrl);
                }
                String status = resBean.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    SpUtils.getInstance().put("status", status);
                }
                String deptidName = resBean.getDeptidName();
                if (!TextUtils.isEmpty(deptidName)) {
                    SpUtils.getInstance().put("deptidName", deptidName);
                }
                int bookingNum = resBean.getBookingNum();
                // The three counts are stored without any check, zero included.
                SpUtils.getInstance().put("bookingNum", bookingNum);
                int integralNum = resBean.getIntegralNum();
                SpUtils.getInstance().put("integralNum", integralNum);
                int patientNum = resBean.getPatientNum();
                SpUtils.getInstance().put("patientNum", patientNum);
            }
            // Navigation happens whenever isValue is true, even when getRes returned null and
            // nothing was stored; isBack false is passed along and this screen then finishes.
            Intent intent = new Intent(ReLoggedInActivity.this, SelectExpertActivity.class);
            intent.putExtra("isBack", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void accept(Object result) {
        // Single entry point for every typed reply: instanceof picks the handler, and anything
        // that is not GetSMSBean, ForgetPasswordBean or UpdatePasswordBean is taken to be a
        // DoctorInfoBean.
        if (result instanceof GetSMSBean) {
            handleSmsCodeResult((GetSMSBean) result);
        } else if (result instanceof ForgetPasswordBean) {
            // result is declared Object, so this resolves to the Object overload below, which
            // casts and calls the typed handler.
            handleForgetPasswordResult(result);
        } else if (result instanceof UpdatePasswordBean) {
            handleUpdatePasswordResult(result);
        } else {
            handleDoctorInfoResult(result);
        }
    }

    public void handleUpdatePasswordResult(Object updatePasswordBean) {
        // The cast makes this call the UpdatePasswordBean overload rather than itself.
        handleUpdatePasswordResult((UpdatePasswordBean) updatePasswordBean);
    }

    public void handleDoctorInfoResult(Object event) {
        // Passes straight to saveDoctorInfo after the cast.
        saveDoctorInfo((DoctorInfoBean) event);
    }

    public void handleUpdatePasswordResult(UpdatePasswordBean updatePasswordBean) {
        if (PatchProxy.proxy(new Object[]{updatePasswordBean}, this, changeQuickRedirect3, false, 57, new Class[]{UpdatePasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        // A null bean is ignored once the dialog is closed.
        if (updatePasswordBean != null) {
            if (updatePasswordBean.isValue()) {
                ToastUtils.show(ReLoggedInActivity.this, "");
                // On success the screen closes; on failure the server message is shown and the
                // form stays.
                finish();
            } else {
                ToastUtils.show(ReLoggedInActivity.this, updatePasswordBean.getMsg());
            }
        }
    }

    public void handleForgetPasswordResult(Object forgetPasswordBean) {
        // The cast selects the ForgetPasswordBean overload, which holds the real handling.
        handleForgetPasswordResult((ForgetPasswordBean) forgetPasswordBean);
    }

    public void handleUpdatePasswordError(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect3, false, 58, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only closes the loading dialog; the form keeps its contents so the user can retry.
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void handleSmsCodeError(String s) {
    }

    public void handleDoctorInfoError(String s) {
    }
}
