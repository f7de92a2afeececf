/*
 * Runs the login screen. Two text watchers re-check the phone and password on every edit and
 * restyle the login button and the two line views. Tapping login runs local checks, then sends the
 * username, the MD5 of the password and the device info through the DataLoader presenter. The
 * activity is its own result callback: accept(Object) sends a LoginBean to onLoadSuccess and any
 * other result to onCacheSuccess. A "Login" reply stores the token and ids in SpUtils and chains a
 * doctor-details request; a valid details reply is stored field by field, then the screen opens
 * SelectExpertActivity and finishes. An "Error" reply is matched against fixed code strings to
 * pick a dialog or a toast.
 */
package com.melvanor.agent.doctor.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.account.bean.LoginBean;
import com.melvanor.agent.doctor.account.home.MyAppsInitializer;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.utils.DeviceUtils;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.Md5Util;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.common.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements Callbacks.CacheSaver, Callbacks.CacheCallback {
    /**
     * Patch redirect that every PatchProxy.proxy call in this class passes along; when the result
     * reports the call as supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect redirect;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_retrieve_the_password)
    TextView txtRetrieveThePassword;

    /**
     * Loading dialog opened by attemptLogin just before the request is sent, and closed by
     * onLoadSuccess or accept(String) when a reply arrives.
     */
    private Dialog loadingDialog;
    /**
     * Latest validator results for the two fields. Only the button background reads them;
     * attemptLogin checks the raw text again on its own.
     */
    private boolean usernameValid;
    private boolean passwordValid;
    /**
     * Server code for an account already signed in on another device; onLoadSuccess answers it
     * with a confirm dialog that leads to ReLoggedInActivity.
     */
    private final String loggedInElsewhereCode = "10015";
    /**
     * This code and the next show the server message in a modal AlertDialog.
     */
    private final String alertCodeOne = "10016";
    private final String alertCodeTwo = "10017";
    /**
     * Matched only inside the "Error" branch, where it shows the server message as a toast and
     * does not log in.
     */
    private final String successCode = "00000";
    /**
     * This code and the next show the server message as a toast.
     */
    private final String toastCodeOne = "10003";
    private final String toastCodeTwo = "10014";

    /**
     * Root view handed to ViewUtils.adjustLayout together with the retrieve-password text.
     */
    @BindView(R.id.main)
    View main;
    /**
     * This view and the next change background color depending on whether the username or password
     * field holds any text.
     */
    @BindView(R.id.lien_name)
    View lienName;
    @BindView(R.id.lien_password)
    View lienPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 25,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Set before super.onCreate, so anything in the base class's creation that reads the flag
        // already sees true.
        translucentStatus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 26, new Class[0], void.class).isSupported) {
            return;
        }
        ViewUtils.adjustLayout(main, txtRetrieveThePassword);
        btnLogin.setBackgroundResource(R.drawable.shap_btn_not);
        // Pre-fills the phone that onLoadSuccess saved after the last successful login; the
        // default leaves the field blank when none was saved.
        etUsername.setText(((String) SpUtils.getInstance().get("phone", "")));
        // Moves the cursor to the end of the pre-filled number so the user can keep typing or
        // delete from there.
        etUsername.setSelection(etUsername.getText().length());
        // Runs after the pre-fill so the first validation sees the restored phone.
        initInputFields();
    }

    private void initInputFields() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 27, new Class[0], void.class).isSupported) {
            return;
        }
        // These checks are needed here because the setText in initView ran before any watcher was
        // attached, so no afterTextChanged fired for the restored phone.
        usernameValid = ValidateUtils.isPhoneValid(etUsername.getText().toString());
        passwordValid = ValidateUtils.isPasswordValid(etPassword.getText().toString());
        // 根据当前输入的用户名和密码设置登录按钮的可行性
        if (usernameValid && passwordValid) {
            btnLogin.setBackgroundResource(R.drawable.shap_btn_all);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shap_btn_not);
        }
        // The same text-dependent coloring the watcher applies, done once for the initial content.
        if (etUsername.getText().toString().length() > 0) {
            lienName.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.line_filled));
        } else {
            lienName.setBackgroundColor(Color.parseColor("#CACACA"));
        }
        // Each username edit recolors its line view, recomputes usernameValid, then restyles the
        // button from both flags.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 编辑框输入前执行
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 编辑过程中持续执行
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 编辑完毕后执行
                if (PatchProxy.proxy(new Object[]{s}, this, redirect, false, 37, new Class[]{Editable.class},
                        void.class).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    lienName.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.line_filled));
                } else {
                    lienName.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                usernameValid = ValidateUtils.isPhoneValid(etUsername.getText().toString());
                updateLoginButtonState();
            }
        });
        // Each password edit recolors its line view, recomputes passwordValid through
        // ValidateUtils, then restyles the button.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 编辑框输入前执行
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 编辑过程中持续执行
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 编辑完毕后执行
                if (PatchProxy.proxy(new Object[]{s}, this, redirect, false, 38, new Class[]{Editable.class},
                        void.class).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    lienPassword.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.line_filled));
                } else {
                    lienPassword.setBackgroundColor(Color.parseColor("#CACACA"));
                }
                if (s.length() > 5 && s.length() < 31) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                passwordValid = ValidateUtils.isPasswordValid(s.toString());
                updateLoginButtonState();
            }
        });
    }

    /**
     * Changes only the background drawable. The button stays clickable in both states, which is
     * why attemptLogin repeats the checks itself.
     */
    private void updateLoginButtonState() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 28, new Class[0], void.class).isSupported) {
            return;
        }
        if (usernameValid && passwordValid) {
            btnLogin.setBackgroundResource(R.drawable.shap_btn_all);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shap_btn_not);
        }
    }

    /**
     * Supplies the presenter. attemptLogin and requestDoctorInfo cast presenter back to
     * DataLoader, so this must go on returning a DataLoader.
     */
    @Override
    public DataLoader createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 29, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @OnClick({R.id.btn_login, R.id.txt_retrieve_the_password})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 30, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
          
            case R.id.txt_retrieve_the_password:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // The typed phone is passed to ForgetPasswordActivity only when the field is
                // non-empty; otherwise the extra is left out.
                if (!TextUtils.isEmpty(etUsername.getText().toString())) {
                    intent.putExtra("phone", etUsername.getText().toString());
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: network, non-empty username, non-empty password, then length.
     * The first failing check shows a toast and nothing is sent. For example, a 5-character
     * password fails the length test, while 6 or 30 characters pass and the request goes out.
     */
    private void attemptLogin() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31, new Class[0], void.class).isSupported) {
            return;
        }
        if (BaseApplication.isNetworkAvailable((Context) this)) {
            if (!TextUtils.isEmpty(etUsername.getText().toString())) {
                if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                    if (etPassword.getText().toString().length() >= 6 && etPassword.getText().toString().length() <= 30) {
                        // Shown before the request so the reply handlers have a dialog to dismiss.
                        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("username", etUsername.getText().toString());
                        // Only the MD5 hash of the password is sent; onLoadSuccess later stores
                        // the same hash.
                        params.put("password", Md5Util.md5(etPassword.getText().toString()));
                        params.put("deviceInfo", DeviceUtils.getDeviceInfo(this));
                        ((DataLoader) presenter).login(this, params, LoginBean.class);
                    } else {
                        ToastUtils.show(LoginActivity.this, "密码长度为6到30位");
                    }
                } else {
                    ToastUtils.show(LoginActivity.this, "");
                }
            } else {
                ToastUtils.show(LoginActivity.this, "");
            }
        } else {
            // Offline branch: closes any dialog left from an earlier attempt and stops without
            // sending.
            DialogUIUtils.dismiss(loadingDialog);
            ToastUtils.show(LoginActivity.this, "");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
    }

    //调用详情接口
    public void requestDoctorInfo(LoginBean loginBean) {
        if (PatchProxy.proxy(new Object[]{loginBean}, this, redirect, false, 33, new Class[]{LoginBean.class},
                void.class).isSupported) {
            return;
        }
        // Second request of the login flow, keyed by the doctorId from the login reply;
        // concatenating with "" turns it into the string the parameter map needs. The
        // DoctorInfoBean reply arrives through accept(Object).
        Map<String, String> paramsY = new HashMap<String, String>();
        paramsY.put("doctorId", loginBean.getValue().getDoctorId() + "");
        ((DataLoader) presenter).getDoctorInfo(this, paramsY, DoctorInfoBean.class);
    }

    @Override
    public void accept(final String string) {
        if (PatchProxy.proxy(new Object[]{string}, this, redirect, false, 35, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Failure path: closes the loading dialog and shows the given message as a toast.
        DialogUIUtils.dismiss(loadingDialog);
        ToastUtils.show(LoginActivity.this, string);
    }
   
    @Override
    public void accept(Object result) {
        // Routes by type: a LoginBean goes to onLoadSuccess and any other object is cast to
        // DoctorInfoBean, so only these two bean types may be delivered here.
        if (result instanceof LoginBean) {
            onLoadSuccess((LoginBean) result);
        } else {
            onCacheSuccess((DoctorInfoBean) result);
        }
    }

    public void onCacheFailure(String string) {

    }

    //保存详情接口数据，跳转到选择专家界面
    public void onCacheSuccess(DoctorInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, redirect, false, 36, new Class[]{DoctorInfoBean.class},
                void.class).isSupported) {
            return;
        }
        // Nothing happens unless isValue() is true. In that case each non-empty field of res is
        // written to SpUtils under its own key, and the screen changes whether or not res is null.
        DoctorInfoBean bean = data;
        if (bean.isValue()) {
            ToastUtils.show(LoginActivity.this, "");
            DoctorInfoBean.ResBean res = bean.getRes();
            if (res != null) {
                String address = res.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    SpUtils.getInstance().put("address", address);
                }
                String emplname = res.getEmplname();
                if (!TextUtils.isEmpty(emplname)) {
                    SpUtils.getInstance().put("emplName", emplname);
                }
                String groupId = res.getGroupId() + "";
                if (!TextUtils.isEmpty(groupId)) {
                    SpUtils.getInstance().put("groupId", groupId);
                    LogUtils.log("groupId", groupId);
                }

                // The account id also sets the push alias, logs into chat and runs
                // MyAppsInitializer, so these run only when an id string is stored.
                String accountId = res.getAccountId() + "";
                if (!TextUtils.isEmpty(accountId)) {
                    SpUtils.getInstance().put("accountId", accountId);
                    BaseApplication.setPushAlias(accountId, getApplication());
                    BaseApplication.loginChatAccount();
                    MyAppsInitializer.init(LoginActivity.this, accountId);
                }
              
                String servicesNum = res.getServicesNum() + "";
                if (!TextUtils.isEmpty(servicesNum)) {
                    SpUtils.getInstance().put("servicesNum", servicesNum);
                }
                String sumMoney = res.getSumMoney();
                if (!TextUtils.isEmpty(sumMoney)) {
                    SpUtils.getInstance().put("sumMoney", sumMoney);
                }
                String emplTypeName = res.getEmplTypeName();
                if (!TextUtils.isEmpty(emplTypeName)) {
                    SpUtils.getInstance().put("emplTypeName", emplTypeName);
                }
                String orgName = res.getOrgName();
                if (!TextUtils.isEmpty(orgName)) {
                    SpUtils.getInstance().put("orgName", orgName);
                }
                String doctorDesc = res.getDoctorDesc();
                if (!TextUtils.isEmpty(doctorDesc)) {
                    SpUtils.getInstance().put("doctorDesc", doctorDesc);
                }
                String specialty = res.getSpecialty();
                if (!TextUtils.isEmpty(specialty)) {
                    SpUtils.getInstance().put("specialty", specialty);
                }
                int orgid = res.getOrgid();
                if (orgid != 0) {
                    SpUtils.getInstance().put("orgId", orgid + "");
                }
                String orgID = res.getOrgid() + "";
                if (!TextUtils.isEmpty(orgID)) {
                    SpUtils.getInstance().put("orgId", orgID);
                }
                String sex = res.getSex();
                if (!TextUtils.isEmpty(sex)) {
                    SpUtils.getInstance().put("", sex);
                }
                String status = res.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    SpUtils.getInstance().put("status", status);
                }
              
                String doctorPictUrl = res.getDoctorPictUrl();
                if (!TextUtils.isEmpty(doctorPictUrl)) {
                    SpUtils.getInstance().put("doctorPictUrl", doctorPictUrl);
                }
                String deptidName = res.getDeptidName();
                if (!TextUtils.isEmpty(deptidName)) {
                    SpUtils.getInstance().put("deptidName", deptidName);
                }
                // The three counters are stored as ints with no check, so zero is stored too.
                int bookingNum = res.getBookingNum();
                SpUtils.getInstance().put("bookingNum", bookingNum);

                int integralNum = res.getIntegralNum();
                SpUtils.getInstance().put("integralNum", integralNum);

                int patientNum = res.getPatientNum();
                SpUtils.getInstance().put("patientNum", patientNum);
            }
            // Passes isBack=false to the next screen, then finishes so Back from there does not
            // return to the login screen.
            Intent intent = new Intent(LoginActivity.this, SelectExpertActivity.class);
            intent.putExtra("isBack", false);
            startActivity(intent);
            LoginActivity.this.finish();
        }
    }

    //返回数据
    public void onLoadSuccess(LoginBean loginBean) {
        if (PatchProxy.proxy(new Object[]{loginBean}, this, redirect, false, 34, new Class[]{LoginBean.class},
                void.class).isSupported) {
            return;
        }
        //关闭提示框
        DialogUIUtils.dismiss(loadingDialog);

        // type picks the branch. "Login" saves the session and chains requestDoctorInfo; "Error"
        // picks a reaction by code; any other type only closes the dialog.
        if (loginBean.getType().equals("Login")) {
          
            String token = loginBean.getValue().getToken();
            if (!TextUtils.isEmpty(token)) {
                // Stored with a "Bearer " prefix, so a token abc is saved as "Bearer abc".
                SpUtils.getInstance().put("token", "Bearer " + token);
            }
          
            String doctorId = String.valueOf(loginBean.getValue().getDoctorId());
            if (!TextUtils.isEmpty(doctorId)) {
                SpUtils.getInstance().put("doctorId", doctorId);
            }
          
            // The login flag, phone and password hash are saved here, before the details request
            // returns; initView reads the phone back on the next visit.
            SpUtils.getInstance().put("isLogin", true);
            SpUtils.getInstance().put("phone", etUsername.getText().toString());
            SpUtils.getInstance().put("password", Md5Util.md5(etPassword.getText().toString()));
            requestDoctorInfo(loginBean);
        } else if (loginBean.getType().equals("Error")) {
            // Each code is tested with its own if rather than else-if, but the constants are all
            // different, so at most one branch runs.
            if (loginBean.getCode().equals(loggedInElsewhereCode)) {
                // The confirm button opens ReLoggedInActivity with the typed phone; the other
                // button's listener is empty.
                DialogUtils.showDialog(LoginActivity.this, "", "您的账号已在其他设备登录,是否继续登录?", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, redirect, false, 39,
                                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                            return;
                        }
                        Intent intent = new Intent(LoginActivity.this, ReLoggedInActivity.class);
                        intent.putExtra("phone", etUsername.getText().toString());
                        startActivity(intent);
                    }
                }, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
            if (loginBean.getCode().equals(alertCodeOne)) {
                new android.app.AlertDialog.Builder(this).setTitle("")
                        .setMessage(loginBean.getMsg())
                        .setPositiveButton("", null).show();
            }
            if (loginBean.getCode().equals(alertCodeTwo)) {
                new android.app.AlertDialog.Builder(this).setTitle("")
                        .setMessage(loginBean.getMsg())
                        .setPositiveButton("", null).show();
            }
            if (loginBean.getCode().equals(toastCodeOne)) {
                ToastUtils.show(this, loginBean.getMsg());
            }
            if (loginBean.getCode().equals(toastCodeTwo)) {
                ToastUtils.show(this, loginBean.getMsg());
            }
            // Reaching this branch with the success code only shows the message and does not log
            // in.
            if (loginBean.getCode().equals(successCode)) {
                ToastUtils.show(this, loginBean.getMsg());
            }
        }
    }
}
