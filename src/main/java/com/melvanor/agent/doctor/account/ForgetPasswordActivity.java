/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. After a code is sent, a Handler counts down sixty seconds
 * before the code button works again. Text watchers on the three fields recolor the underline
 * views and keep the submit button's background in step with phoneValid, passwordValid and a
 * six-character code. Submitting sends the MD5 of the new password with the code. Replies come
 * back through accept(Object), which picks a handler by the reply's type: a successful update
 * closes the screen, while a "Login" reply stores the token, fetches the doctor profile, saves it
 * and opens SelectExpertActivity.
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
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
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
 * Implements the four DataLoaderTypes interfaces so each DataLoader request can be given this
 * activity, cast to whichever interface that request expects.
 */
public class ForgetPasswordActivity extends BaseActivity implements DataLoaderTypes.TokenSorter, DataLoaderTypes.TokenChecker, DataLoaderTypes.TokenFilter, DataLoaderTypes.CacheCallback {
    /**
     * Static hook read by every PatchProxy.proxy guard in this class; when PatchProxy reports a
     * call as supported, the guarded method returns at once (or returns the proxied result) and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
     * Created by submitPassword and dismissed by the update result, the login result,
     * accept(String) and onUpdatePasswordError; it is null until the first submit.
     */
    private Dialog loadingDialog;
    /**
     * Seconds left before the code button is re-enabled; the handler lowers it once per message
     * and sets it back to 60 when it reaches 1.
     */
    private int countdown = 60;//倒计时60秒
    /**
     * Cached validity flags written by the watchers (and by initView for a passed-in phone) and
     * read only by refreshSubmitState; the submit click runs its own checks and does not read
     * them.
     */
    private boolean phoneValid, passwordValid;

    /**
     * Picks a handler by the reply's runtime type. Any reply that is not a GetSMSBean,
     * ForgetPasswordBean or UpdatePasswordBean is cast to DoctorInfoBean, so every other reply
     * reaching here must be a DoctorInfoBean.
     */
    @Override
    public void accept(Object object) {
        if (object instanceof GetSMSBean) {
            onSmsCodeResult((GetSMSBean) object);
        } else if (object instanceof ForgetPasswordBean) {
            onForgetPasswordResult(object);
        } else if (object instanceof UpdatePasswordBean) {
            onUpdatePasswordResult(object);
        } else {
            onDoctorInfoResult(object);
        }
    }

    public void onForgetPasswordResult(Object object) {
        onLoginResult((ForgetPasswordBean) object);
    }

    public void onDoctorInfoResult(Object object) {
        saveDoctorInfo((DoctorInfoBean) object);
    }

    public void onUpdatePasswordResult(Object object) {
        onUpdatePasswordSuccess((UpdatePasswordBean) object);
    }

    /**
     * Returns the DataLoader from createDataLoader; the request methods below cast the inherited
     * presenter field to DataLoader, so this must keep returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Assigned before super.onCreate runs, so the flag is already set for any setup the base
        // class does during that call.
        translucentStatus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.fitStatusBar(main, iView);
        String baseUser = getIntent().getStringExtra("phone");//获取传入的手机号码

        // Only an 11-character phone extra prefills the field; a missing, empty or other-length
        // extra leaves the field blank and phoneValid false. The underline color and phoneValid
        // are set by hand here because the watchers are not attached yet, so setText does not fire
        // them.
        if (!TextUtils.isEmpty(baseUser) && baseUser.length() == 11) {
            String phoneUrl = "";
            lienName.setBackgroundColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.line_filled));
            etRetrievePasswordUser.setText(baseUser);
            etRetrievePasswordUser.setSelection(etRetrievePasswordUser.getText().length());
            phoneValid = ValidateUtils.isPhoneValid(etRetrievePasswordUser.getText().toString());
        }

        // Starts the submit button in the inactive style; only refreshSubmitState changes it
        // afterwards, and it runs only when a watcher fires.
        btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        // Watchers are attached after the prefill above, so only later edits by the user trigger
        // them.
        addInputWatchers();
    }

    public DataLoader createDataLoader() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3, new Class[0], DataLoader.class);
        if (proxyResult.isSupported) {
            return (DataLoader) proxyResult.result;
        }
        return new DataLoader();
    }

    @OnClick({R.id.btn_retrieve_password_code, R.id.rollback, R.id.btn_retrieve_password_affirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_retrieve_password_code:
                requestSmsCode();
                break;
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_retrieve_password_affirm:
                // Checks run in order (phone, password, code, then password length) and the first
                // failure shows a toast and stops. The button's background is not consulted, so a
                // press is handled even while it shows the inactive style.
                String phone = etRetrievePasswordUser.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "");
                    return;
                }
                String password = etRetrieveNewPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, "");
                    return;
                }
                String code = etRetrievePasswordCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "");
                    return;
                }
                // Length example: a 5-character password is rejected, 6 through 30 pass, and 31 is
                // rejected.
                if (etRetrieveNewPassword.getText().toString().length() < 6 || etRetrieveNewPassword.getText().toString().length() > 30) {
                    ToastUtils.show(this, "密码长度为6到30位");
                    return;
                }
                submitPassword();
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submitPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is kept in loadingDialog so whichever result arrives later can dismiss it.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("username", etRetrievePasswordUser.getText().toString());
        // Only the MD5 hash of the new password is sent; onLoginResult stores the same hash
        // locally under "password".
        map.put("password", Md5Util.md5(etRetrieveNewPassword.getText().toString()));
        map.put("vcode", etRetrievePasswordCode.getText().toString());
        map.put("deviceInfo", DeviceUtils.getDeviceInfo(this));
        ((DataLoader) presenter).updatePasswordBySms((DataLoaderTypes.TokenChecker) this, map, UpdatePasswordBean.class);
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etRetrievePasswordUser.getText().toString());
        // auth is the MD5 hash of the same phone text that is sent as mobile; the number is sent
        // as typed, without checking phoneValid.
        map.put("auth", Md5Util.md5(etRetrievePasswordUser.getText().toString() + ""));
        ((DataLoader) presenter).findPassword((DataLoaderTypes.TokenSorter) this, map, GetSMSBean.class);
    }

    //获取验证码结果
    public void onSmsCodeResult(GetSMSBean getSMSBean) {
        if (PatchProxy.proxy(new Object[]{getSMSBean}, this, changeQuickRedirect, false, 7, new Class[]{GetSMSBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // On success the countdown starts with an immediate message and the button is disabled
        // until the handler re-enables it; after a failed send the button stays usable for another
        // try.
        if (getSMSBean.isValue()) {
            ToastUtils.show(ForgetPasswordActivity.this, "验证码已发送请注意查收");
            handler.sendEmptyMessage(0);
            btnRetrievePasswordCode.setEnabled(false);
            btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_not);
        } else {
            ToastUtils.show(ForgetPasswordActivity.this, "验证码发送失败");
        }
    }

    /**
     * Each watcher colors its underline with line_filled when the field is non-empty and gray when
     * empty, then calls refreshSubmitState. The phone and password watchers update their flag
     * first so the refresh sees the new value.
     */
    public void addInputWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                //变化完毕后触发。
                if (s.length() > 0) {
                    String phoneUrl = "";
                    lienName.setBackgroundColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.line_filled));
                } else {
                    String phoneUrl = "#CACACA";
                    lienName.setBackgroundColor(Color.parseColor(phoneUrl));
                }
                // Recomputed on every edit, so deleting a digit from a valid number makes
                // phoneValid false at once.
                phoneValid = ValidateUtils.isPhoneValid(s.toString());
                refreshSubmitState();
            }
        });
        //监听验证码的输入改变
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
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                //变化完毕后触发。
                if (s.length() > 0) {
                    String phoneUrl = "";
                    lienCode.setBackgroundColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.line_filled));
                } else {
                    String phoneUrl = "#CACACA";
                    lienCode.setBackgroundColor(Color.parseColor(phoneUrl));
                }
                // No flag is kept for the code; refreshSubmitState reads the code field's length
                // directly.
                refreshSubmitState();
            }
        });
        //监听用户密码的输入改变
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
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                //变化完毕后触发。
                if (s.length() > 0) {
                    String phoneUrl = "";
                    lienPassword.setBackgroundColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.line_filled));
                } else {
                    String phoneUrl = "#CACACA";
                    lienPassword.setBackgroundColor(Color.parseColor(phoneUrl));
                }
                if (s.length() > 5 && s.length() < 31) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                // This isPasswordValid result is the value that refreshSubmitState reads.
                passwordValid = ValidateUtils.isPasswordValid(s.toString());
                refreshSubmitState();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending countdown messages are removed so handleMessage does not touch the buttons after
        // the activity is destroyed; the null check covers the case where onUpdatePasswordSuccess
        // already cleared handler.
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    /**
     * The active style is shown only when phone and password are valid and the code is exactly 6
     * characters. Example: with a valid phone and password but a 5-character code, no branch sets
     * a background, so the last one stays; an invalid phone or password always resets it to
     * inactive.
     */
    private void refreshSubmitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (phoneValid && passwordValid) {
            if (etRetrievePasswordCode.getText().toString().length() == 6)
                btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_all);
        } else {
            btnRetrievePasswordAffirm.setBackgroundResource(R.drawable.shap_btn_not);
        }
    }

    /**
     * Handles ForgetPasswordBean replies. Only a type of "Login" counts as success, so getType()
     * must not be null. On success it stores token, doctorId, isLogin, the phone and the MD5 of
     * the entered password, then requests the doctor profile; any other type shows the server's
     * message.
     */
    public void onLoginResult(ForgetPasswordBean forgetPasswordBean) {
        if (PatchProxy.proxy(new Object[]{forgetPasswordBean}, this, changeQuickRedirect, false, 11, new Class[]{ForgetPasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (forgetPasswordBean.getType().equals("Login")) {
            ToastUtils.show(this, "");
            String token = forgetPasswordBean.getValue().getToken();
            if (!TextUtils.isEmpty(token)) {
                SpUtils.getInstance().put("token", token);
            }
            String doctorId = String.valueOf(forgetPasswordBean.getValue().getDoctorId());
            if (!TextUtils.isEmpty(doctorId)) {
                SpUtils.getInstance().put("doctorId", doctorId);
            }
            SpUtils.getInstance().put("isLogin", true);
            SpUtils.getInstance().put("phone", etRetrievePasswordUser.getText().toString());
            SpUtils.getInstance().put("password", Md5Util.md5(etRetrieveNewPassword.getText().toString()));
            requestDoctorInfo(forgetPasswordBean);
        } else {
            ToastUtils.show(ForgetPasswordActivity.this, forgetPasswordBean.getMsg());
        }
    }

    /**
     * Only dismisses the loading dialog; no message is shown to the user.
     */
    @Override
    public void accept(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onDoctorInfoError(String msg) {
    }

    //获取医生信息
    public void requestDoctorInfo(ForgetPasswordBean forgetPasswordBean) {
        if (PatchProxy.proxy(new Object[]{forgetPasswordBean}, this, changeQuickRedirect, false, 12, new Class[]{ForgetPasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", forgetPasswordBean.getValue().getDoctorId() + "");

        ((DataLoader) presenter).getDoctorInfo((DataLoaderTypes.CacheCallback) this, map, DoctorInfoBean.class);
    }

    public void onUpdatePasswordError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * Does nothing unless userBean.isValue() is true. Each text field is stored only when
     * non-empty, while the three counts are always stored. Any valid reply, even one where
     * getRes() is null, opens SelectExpertActivity with isBack false and finishes this screen.
     */
    public void saveDoctorInfo(DoctorInfoBean userBean) {
        if (PatchProxy.proxy(new Object[]{userBean}, this, changeQuickRedirect, false, 14, new Class[]{DoctorInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //判断数据成功处理数据
        if (userBean.isValue()) {
            DoctorInfoBean.ResBean user = userBean.getRes();
            if (user != null) {
                String address = user.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    SpUtils.getInstance().put("address", address);
                }
                String emplname = user.getEmplname();
                if (!TextUtils.isEmpty(emplname)) {
                    SpUtils.getInstance().put("emplName", emplname);
                }
                String groupId = String.valueOf(user.getGroupId());
                if (!TextUtils.isEmpty(groupId)) {
                    SpUtils.getInstance().put("groupId", groupId);
                    LogUtils.log("groupId", groupId);
                }
                // A non-empty accountId is stored and then used, in this order, to set the push
                // alias, sign in to chat and run MyAppsInitializer.
                String accountId = String.valueOf(user.getAccountId());
                if (!TextUtils.isEmpty(accountId)) {
                    SpUtils.getInstance().put("accountId", accountId);
                    BaseApplication.setPushAlias(accountId, getApplication());
                    BaseApplication.loginChatAccount();
                    MyAppsInitializer.init(ForgetPasswordActivity.this, accountId);
                }
                String servicesNum = String.valueOf(user.getServicesNum());
                if (!TextUtils.isEmpty(servicesNum)) {
                    SpUtils.getInstance().put("servicesNum", servicesNum);
                }
                String sumMoney = user.getSumMoney();
                if (!TextUtils.isEmpty(sumMoney)) {
                    SpUtils.getInstance().put("sumMoney", sumMoney);
                }
                String emplTypeName = user.getEmplTypeName();
                if (!TextUtils.isEmpty(emplTypeName)) {
                    SpUtils.getInstance().put("emplTypeName", emplTypeName);
                }
                String orgName = user.getOrgName();
                if (!TextUtils.isEmpty(orgName)) {
                    SpUtils.getInstance().put("orgName", orgName);
                }
                String doctorDesc = user.getDoctorDesc();
                if (!TextUtils.isEmpty(doctorDesc)) {
                    SpUtils.getInstance().put("doctorDesc", doctorDesc);
                }
                String specialty = user.getSpecialty();
                if (!TextUtils.isEmpty(specialty)) {
                    SpUtils.getInstance().put("specialty", specialty);
                }
                String orgId = String.valueOf(user.getOrgid());
                if (!TextUtils.isEmpty(orgId)) {
                    SpUtils.getInstance().put("orgId", orgId);
                }
                String sex = user.getSex();
                if (!TextUtils.isEmpty(sex)) {
                    SpUtils.getInstance().put("", sex);
                }
                String doctorPictUrl = user.getDoctorPictUrl();
                if (!TextUtils.isEmpty(doctorPictUrl)) {
                    SpUtils.getInstance().put("doctorPictUrl", doctorPictUrl);
                }
                String status = user.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    SpUtils.getInstance().put("status", status);
                }
                String deptidName = user.getDeptidName();
                if (!TextUtils.isEmpty(deptidName)) {
                    SpUtils.getInstance().put("deptidName", deptidName);
                }

                // Counts are written without a check, so a zero from the server overwrites any
                // earlier stored value.
                int bookingNum = user.getBookingNum();
                SpUtils.getInstance().put("bookingNum", bookingNum);
                int integralNum = user.getIntegralNum();
                SpUtils.getInstance().put("integralNum", integralNum);
                int patientNum = user.getPatientNum();
                SpUtils.getInstance().put("patientNum", patientNum);
            }

            // Started before finish so the next screen replaces this one in the back stack.
            Intent intent1 = new Intent(ForgetPasswordActivity.this, SelectExpertActivity.class);
            intent1.putExtra("isBack", false);
            startActivity(intent1);
            ForgetPasswordActivity.this.finish();
        }
    }

    //修改密码结果
    public void onUpdatePasswordSuccess(UpdatePasswordBean updatePasswordBean) {
        // A null bean only dismisses the dialog. On success the countdown is stopped and handler
        // cleared before finishing, so onDestroy's null check skips it; on failure the server
        // message is shown and the screen stays open for another try.
        if (PatchProxy.proxy(new Object[]{updatePasswordBean}, this, changeQuickRedirect, false, 15, new Class[]{UpdatePasswordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (updatePasswordBean != null) {
            if (updatePasswordBean.isValue()) {
                handler.removeMessages(0);
                handler = null;
                ToastUtils.show(ForgetPasswordActivity.this, "");
                ForgetPasswordActivity.this.finish();
            } else {
                ToastUtils.show(ForgetPasswordActivity.this, updatePasswordBean.getMsg());
            }
        }
    }

    public void onSmsCodeError(String s) {
    }

    /**
     * Runs the code-button countdown with what == 0 messages, one per second, started by
     * onSmsCodeResult and stopped by onDestroy or a successful update.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 0) {

                // Trace from 60: the first message shows 59, and each later message one second
                // apart shows one less, so 1 appears after 58 seconds; the next message finds
                // countdown at 1, resets it to 60, re-enables the button and clears its text.
                if (countdown > 1) {
                    countdown--;
                    btnRetrievePasswordCode.setText(countdown + "");
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_not);
                    // Reads the handler field, so it relies on handler still being set; onDestroy
                    // and onUpdatePasswordSuccess remove pending messages before they null it.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    //                    设置按钮可以点击
                    handler.removeMessages(0);
                    // Reset here so the next successful send counts down from 60 again.
                    countdown = 60;
                    btnRetrievePasswordCode.setEnabled(true);
                    btnRetrievePasswordCode.setBackgroundResource(R.drawable.shap_btn_all);
                    btnRetrievePasswordCode.setText("");
                }
            }
        }
    };
}
