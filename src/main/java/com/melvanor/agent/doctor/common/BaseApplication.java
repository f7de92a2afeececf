package com.melvanor.agent.doctor.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.common.base.BaseBean;
import com.melvanor.agent.doctor.common.base.IApplicationDelegate;
import com.melvanor.agent.doctor.common.base.ViewManager;
import com.melvanor.agent.doctor.common.chat.ChatHelper;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the stack of open screens, the saved settings, the route table and the
 * modules' delegates, and the session helpers the screens call.
 */
public class BaseApplication extends Application {
    /**
     * Where sent chat messages are recorded: the setting "agent.channel" (a system property). "1" to
     * "4" pick the hosts DoctorChatFragment names; unset, they go to ApiUrls.getBaseUrl().
     */
    public static String channel = System.getProperty("agent.channel", "");
    /**
     * Set in onCreate. Every static helper that shows a toast or starts a screen uses it as the
     * context, so none of them may run before onCreate.
     */
    private static BaseApplication instance;
    /**
     * The open screens, in the order they registered through addActivity. It is static, and only
     * the screens themselves add and remove entries.
     */
    private static final List<Activity> activities = new ArrayList<>();
    /**
     * Lifecycle calls are forwarded to these in the order they were added in onCreate.
     */
    private final List<IApplicationDelegate> delegates = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs first because the later steps and the delegates may read saved settings.
        SpUtils.init(this);
        // Routes must be registered before any code navigates by path.
        initRouter(this);
        ChatHelper.getInstance().init(this);
        // The chat tab is placed in slot 1 before the delegates run. Per ViewManager, the
        // delegates fill the other slots.
        ViewManager.getInstance().addFragment(1, new com.melvanor.agent.doctor.chat.MyViewDelegate().getFragment("chat"));
        delegates.add(new com.melvanor.agent.doctor.home.MyDelegate());
        delegates.add(new com.melvanor.agent.doctor.address.MyDelegate());
        delegates.add(new com.melvanor.agent.doctor.my.MyDelegate());
        for (IApplicationDelegate delegate : delegates) {
            delegate.onCreate();
        }
    }

    /** Registers the route table (no annotation processor here) before ARouter starts. */
    public static void initRouter(Application app) {
        try {
            // ARouter's own group is registered by hand as well, since nothing else loads it here.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new AppRouteGroups());
        } catch (Exception e) {
            // Startup fails outright instead of continuing with screens that could not be reached
            // by path.
            throw new IllegalStateException("route registration failed", e);
        }
        // Called only after both groups are registered.
        ARouter.init(app);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so delegates cannot rely on it for
        // cleanup.
        super.onTerminate();
        for (IApplicationDelegate delegate : delegates) {
            delegate.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplicationDelegate delegate : delegates) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplicationDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static void finishAllActivities() {
        // Loops over a copy, so the loop still works if a screen removes itself from the list
        // meanwhile.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is empty as soon as this returns, although each screen's destroy only runs
        // later.
        activities.clear();
    }

    /** Ends the session: shows why, clears the login and studio flags and opens the login screen. */
    public static void forceLogout(String msg) {
        // A null or empty msg shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
        }
        // Both flags are cleared before the screens close, so whatever starts next sees a
        // logged-out state.
        SpUtils.getInstance().put("isLogin", false);
        SpUtils.getInstance().put("isSelectExpert", false);
        finishAllActivities();
        Intent intent = new Intent(instance, LoginActivity.class);
        // NEW_TASK is required because the start comes from the application context. CLEAR_TASK
        // leaves the login screen alone in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    /** Every server answer passes here first: the token-invalid code ends the session. */
    public static void handleKickOut(String json) {
        // Gson returns null for empty input, and then nothing happens. Malformed JSON throws a
        // JsonParseException to the caller.
        BaseBean bean = new Gson().fromJson(json, BaseBean.class);
        // The code is compared as a string, e.g. "10004". The body's msg becomes the toast.
        if (bean != null && "10004".equals(bean.getCode())) {
            forceLogout(bean.getMsg());
        }
    }

    /** Pushes for this account are addressed to its accountId. */
    public static void setPushAlias(String alias, Application application) {
        // 0 is the sequence number JPush echoes back to the alias callback.
        JPushInterface.setAlias(application, 0, alias);
    }

    /** Stops push delivery to this device (on logout). */
    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /** Logs the account out of the chat service. */
    public static void logoutChatAccount() {
        // true also unbinds the device's push token from the chat account.
        EMClient.getInstance().logout(true);
    }

    /** Logs the saved account in to the chat service. */
    public static void loginChatAccount() {
        // Uses the saved accountId and password, which default to "" when none are saved. The
        // outcome is only logged, and a failed login is not retried.
        String accountId = (String) SpUtils.getInstance().get("accountId", "");
        String password = (String) SpUtils.getInstance().get("password", "");
        EMClient.getInstance().login(accountId, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("BaseApplication", "chat login ok");
            }

            @Override
            public void onError(int code, String error) {
                Log.e("BaseApplication", "chat login failed: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no ConnectivityManager or no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
