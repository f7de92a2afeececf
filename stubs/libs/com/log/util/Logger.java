// Stand-in for the logger com.log.util.Logger, which no registry serves: writes to android.util.Log.
package com.log.util;

import android.util.Log;

public class Logger {

    public static void debug(String msg) {
        Log.d("Logger", msg);
    }
}
