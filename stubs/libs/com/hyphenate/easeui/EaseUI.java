// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui.EaseUI, not served): starts the chat
// client, holds the user profile provider and the notifier, and knows whether one of the app's screens is in front.
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private EaseUserProfileProvider userProvider;
    private EaseNotifier notifier;
    private int startedActivities;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Starts the chat client for this app; later calls for the same app change nothing. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext == context.getApplicationContext()) {
            return true;
        }
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        startedActivities = 0;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
