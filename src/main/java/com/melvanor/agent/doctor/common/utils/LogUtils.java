/*
 * Logs at debug level; String.valueOf turns a null message into "null".
 */
package com.melvanor.agent.doctor.common.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
