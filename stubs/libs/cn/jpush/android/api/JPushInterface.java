// Stand-in for JPush's cn.jpush.android.api.JPushInterface (Jiguang, not served). There is no push service here:
// onResume/onPause only feed JPush's usage statistics, which nothing here collects.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /** The alias pushes are addressed to; kept in memory, as no push service is here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** No more pushes are addressed to this device. */
    public static void stopPush(Context context) {
        alias = null;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
