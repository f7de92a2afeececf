// Stand-in for JPush's cn.jpush.android.api.JPushInterface (Jiguang, not served). There is no push service here:
// onResume/onPause only feed JPush's usage statistics, which nothing here collects.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;
    private static boolean stopped;

    /** The alias pushes are addressed to; kept in memory, as no push service is here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Turns push delivery off: the alias no longer reaches this device. */
    public static void stopPush(Context context) {
        stopped = true;
        alias = null;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
