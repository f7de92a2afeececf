// Stand-in for the logger com.logging.util.LogUtil, which no registry serves: writes to android.util.Log.
package com.logging.util;

import android.util.Log;

public class LogUtil {

    public static void log(String msg) {
        Log.d("LogUtil", msg);
    }
}
