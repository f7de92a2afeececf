/*
 * Base class for the app's activities. onCreate locks portrait orientation, hands the activity to
 * BaseApplication.addActivity, styles the status bar and registers a network receiver. It then
 * creates the presenter, sets the subclass layout, binds views and runs initListeners, initData
 * and initView in that order. The presenter is attached on every onResume, and onDestroy undoes
 * what onCreate registered.
 */
package com.melvanor.agent.doctor.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.log.util.Logger;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.receiver.NetBroadCastReciver;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * T must be a BasePresenter over V. onResume passes this activity to presenter.attachView.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Null until onCreate assigns it from createPresenter. onResume and onDestroy call it with no
     * null check.
     */
    public T presenter;

    /**
     * Read only once, in onCreate, before the layout is set. A subclass must set it in a field
     * initializer or constructor, because changing it after super.onCreate has no effect.
     */
    protected boolean translucentStatus = false;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListeners() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public abstract T createPresenter();

    BroadcastReceiver netReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("=========================" + this.getClass().getSimpleName() + "=========================");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BaseApplication.addActivity(this);

        // 注意：透明状态栏和全屏显示同时存在
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setSystemUiVisibility replaces the whole flag set, so in this branch the
        // light-status-bar flag set just above is dropped. In the else branch that flag stays.
        if (translucentStatus) {
            // 使 activity 内容显示在状态栏下
            addStatusBarPlaceholder(this);
            // 透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Adds a background_white view of status-bar height to the content frame.
            // applyStatusBarStyle then pads the content by that same height.
            addStatusBarColorView(this, R.color.background_white);
            // 修改状态栏
            applyStatusBarStyle();
            // The result is ignored. Where the reflective call fails, the bar keeps the style set
            // above.
            setStatusBarDarkMode(this, true);
        }

        setWindowAlpha(this, 1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.registerNetReceiver();
        // Created before setContentView and ButterKnife binding, so createPresenter cannot use
        // bound views.
        presenter = createPresenter();

        getSupportActionBar().hide();
        setContentView(this.getLayoutId());
        // Binding must follow setContentView so the views exist. The Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initListeners();
        initData(savedInstanceState);
        initView();
    }

    /**
     * Any alpha other than exactly 1, for example 0.5f, adds FLAG_DIM_BEHIND, and 1 clears it.
     * Because the comparison is exact, 0.99f still dims.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Looks up a class, its dark-mode flag constant and the window's setExtraFlags method by
     * reflection. It passes the flag as both value and mask for true, or 0 under that mask for
     * false. It returns true only if the call succeeds; otherwise any exception is printed and
     * false is returned.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * From API 21 the bar is coloured through setStatusBarColor. Below that, a white view of bar
     * height is laid over the top of the decor view.
     */
    private void applyStatusBarStyle() {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        viewGroup.setPadding(0, getStatusBarHeight(), 0, 0);
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView();
            View coverView = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            coverView.setBackgroundColor(Color.parseColor("#ffffff"));
            contentView.addView(coverView, layoutParams);
        }
    }

    private void addStatusBarColorView(Activity activity, @ColorRes int color) {
        ViewGroup vp = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        view.setBackgroundColor(ContextCompat.getColor(activity, color));
        vp.addView(view, layoutParams);
    }

    private void addStatusBarPlaceholder(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        vp.addView(view, layoutParams);
    }

    /**
     * Returns 0 when the platform dimen is not found. The padding and bar views then take no
     * height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Covers Wi-Fi state, Wi-Fi network state and connectivity changes. onDestroy unregisters the
     * receiver.
     */
    private void registerNetReceiver() {
        netReceiver = new NetBroadCastReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(netReceiver, filter);
    }

    /**
     * The page name is the class name plus "_" plus the txt_headline text. If the layout has no
     * such view, the suffix is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView txt = (TextView) findViewById(R.id.txt_headline);
        String id = txt != null ? txt.getText().toString() : "";
        MobclickAgent.onPageStart(this.getClass().getName() + "_" + id);
        MobclickAgent.onResume(this);
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    /**
     * Undoes onCreate's registrations before calling super: the activity entry, the presenter's
     * view, the receiver and the view bindings.
     */
    @Override
    public void onDestroy() {
        BaseApplication.removeActivity(this);
        presenter.detachView();
        unregisterReceiver(netReceiver);
        unbinder.unbind();
        super.onDestroy();
    }

}
