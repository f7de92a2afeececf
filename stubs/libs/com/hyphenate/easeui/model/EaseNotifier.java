// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui, not served): tells the user of a new
// message, with a notification while the app is in the background and a vibration while it is in front.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL = "chat";
    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void onNewMsg(EMMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    public void vibrateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
    }
}
