/*
 * Runs the settings screen: it shows the total cache size, clears the cache after a confirmation,
 * opens the password and text screens or routed web pages, and logs out. On logout, a confirmation
 * leads to requestLogout, which shows a loading dialog and asks the DataLoader presenter to log
 * out with this activity as the callback. The result arrives in acceptAll(Object) and is handled
 * by onLogoutResult. The loadingDialog and phone fields carry state between the request and its
 * callback.
 */
package com.melvanor.agent.doctor.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.melvanor.agent.doctor.common.utils.CacheUtils;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.account.bean.LoginOutBean;

/**
 * Implements Callbacks.CacheLoader so that the DataLoader's results come back through the two
 * acceptAll overloads.
 */
public class SettingActivity extends BaseActivity implements Callbacks.CacheLoader {
    /**
     * Read from SpUtils in initView and written back after the preferences are wiped on logout, so
     * the stored phone survives the logout.
     */
    private String phone;

    /**
     * Shown in tvCache and repeated in the toast after a clear; it becomes "" after a clear and
     * stays null if reading the size throws.
     */
    private String cacheSize;



    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rollback)
    RelativeLayout rollBack;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;
    @BindView(R.id.user_help)
    RelativeLayout userHelp;

    /**
     * Set by requestLogout and dismissed in both onLogoutResult and acceptAll(String), so either
     * callback closes the loading dialog.
     */
    private Dialog loadingDialog;

    /**
     * requestLogout casts presenter back to DataLoader, so this must keep returning a DataLoader.
     */
    @Override
    public BasePresenter createPresenter() {
        return this.createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        // Falls back to "" when no phone is stored.
        phone = (String) SpUtils.getInstance().get("phone", "");
        // An exception is only printed and leaves cacheSize null.
        try {
            cacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Measures the size again: an empty result shows "", otherwise the value captured
            // above is shown.
            if (CacheUtils.getTotalCacheSize(getApplicationContext()).equals("")) {
                tvCache.setText("");
            } else {
                tvCache.setText(cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DataLoader createDataLoader() {
        return new DataLoader();

    }

    /**
     * The loading dialog is shown before the request, so it already exists when a callback
     * dismisses it.
     */
    public void requestLogout() {
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        ((DataLoader) presenter).logout(this, LoginOutBean.class);
    }

    /**
     * A single handler serves eight view ids, and the binding class forwards every click here.
     */
    @OnClick({R.id.rollback, R.id.btn_save, R.id.rv_clear_cache, R.id.update_password, R.id.contact, R.id.user_help, R.id.update_text, R.id.feed_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            this.finish();
        } else if (id == R.id.btn_save) {
            // The positive button starts the logout, while the negative listener does nothing.
            DialogUtils.showDialog(this, "", "确定要退出登录吗？", "", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SettingActivity.this.requestLogout();
                }

            }, "", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }

            });
        } else if (id == R.id.rv_clear_cache) {
            // An empty label means there is nothing to clear, which includes any time after a
            // clear, so a toast is shown in place of the dialog.
            if (tvCache.getText().toString().equals("")) {
                ToastUtils.show(SettingActivity.this, "");
                return;
            }
            showClearCacheDialog();
        } else if (id == R.id.update_password) {
            startActivity(new Intent(SettingActivity.this, UpdatePasswordActivity.class));
        } else if (id == R.id.contact) {
            ARouter.getInstance().build("/webservice/web").withString("url", "contact").navigation();
        } else if (id == R.id.user_help) {
            ARouter.getInstance().build("/webservice/web").withString("url", "useHelp").navigation();
        } else if (id == R.id.update_text) {
            startActivity(new Intent(SettingActivity.this, UpdateTextActivity.class));
        } else if (id == R.id.feed_back) {
            ARouter.getInstance().build("/webservice/web").withString("url", "otherProblem").navigation();
        }
    }

    /**
     * On confirm it closes the prompt, shows a loading dialog and clears the cache on the calling
     * thread, then one second later hides the dialog, toasts the old size and blanks the label.
     */
    public void showClearCacheDialog() {
        DialogUtils.showDialog(this, "", "是否要清除缓存", "", new DialogInterface.OnClickListener() {

            // Kept inside the listener rather than in the activity field, so the delayed runnable
            // dismisses this dialog and not a logout dialog.
            private Dialog loadingDialog;
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.dismissDialog();
                loadingDialog = DialogUIUtils.showLoading(SettingActivity.this, "", true, false, false, true).show();
                try {
                    CacheUtils.clearAllCache(getApplicationContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A Handler created without a looper uses the current thread's looper, here the
                // click thread, so run() can touch tvCache. The fixed delay is 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUIUtils.dismiss(loadingDialog);
                        try {
                            // cacheSize is read before being reset, so the toast reports the size
                            // measured in initView.
                            ToastUtils.show(SettingActivity.this, "清理成功，清理了" + cacheSize + "");
                            cacheSize = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        tvCache.setText("");
                    }
                }, 1000);

            }

        }, "", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        });
    }

    /**
     * A null bean, or one whose isValue() is false, leaves the session alone, and only the dialog
     * is dismissed.
     */
    public void onLogoutResult(LoginOutBean loginOutBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (loginOutBean != null && loginOutBean.isValue()) {
            boolean isLogin = (boolean) com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().get("isLogin", false);
            // When isLogin is false, the teardown is skipped but the toast is still shown.
            if (isLogin) {
                BaseApplication.stopPush(this.getApplicationContext());
                BaseApplication.logoutChatAccount();
                BaseApplication.finishAllActivities();
                // clear() wipes every preference, so the flags and phone must be put after it;
                // putting them before would lose them.
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().clear();
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().put("isFirst", false);
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().put("isLogin", false);
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().put("isSelectExpert", false);
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().put("129", "0");
                com.melvanor.agent.doctor.common.utils.SpUtils.getInstance().put("phone", phone);
                // Opens the login route only after finishAllActivities has closed the existing
                // screens.
                ARouter.getInstance().build("/account/login").navigation();
            }
            ToastUtils.show(this, "");

        }
    }

    /**
     * Only dismisses the loading dialog, with no toast and no change of state.
     */
    @Override
    public void acceptAll(String arguments) {
        DialogUIUtils.dismiss(loadingDialog);

    }

    /**
     * Assumes the result is a LoginOutBean; any other type throws ClassCastException.
     */
    @Override
    public void acceptAll(Object data) {
        onLogoutResult((LoginOutBean) data);
    }

}
