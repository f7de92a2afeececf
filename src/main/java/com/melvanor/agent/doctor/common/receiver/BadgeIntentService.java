/*
 * Background service that shows an app-icon badge count by posting a blank notification that
 * ShortcutBadger tags with the requested count. onStart fetches the NotificationManager before the
 * base class queues the intent, so onHandleIntent, which runs later on the worker thread, can use
 * it. Within one service instance, each request cancels the previous notification and posts a new
 * one under the next id, so the latest badge notification replaces the earlier one.
 */
package com.melvanor.agent.doctor.common.receiver;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {
    /**
     * When a Robust patch is loaded into this field, PatchProxy runs the patched code and the
     * guarded method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BadgeIntentService() {
        super(BadgeIntentService.class.getSimpleName());
    }

    private NotificationManager notificationManager;

    /**
     * Id of the last posted badge notification; it starts at 0 and is incremented before each
     * post, so the first post uses 1.
     */
    private int notificationId = 0;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 1315, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Must be set before super.onStart, which hands the intent to the worker thread that reads
        // this field.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1316, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent != null) {
            // A missing extra yields a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            try {
                // Removes the previous badge notification; on the first call id 0 has nothing to
                // cancel, and failures are ignored so a new one is still posted.
                notificationManager.cancel(notificationId);
            } catch (Exception e) {
            }
            notificationId++;
            Notification notification = new Notification.Builder(getApplicationContext()).setContentTitle("")
                    .setContentText("").setSmallIcon(R.drawable.ic_launcher).build();

            // ShortcutBadger attaches the count to the notification, so this must happen before
            // notify.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(notificationId, notification);
        }
    }

}
