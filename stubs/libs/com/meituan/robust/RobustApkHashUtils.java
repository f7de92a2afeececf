// Stand-in for Robust (com.meituan.robust): reads the hash that Robust's build plugin stamps into an APK.
// No build step here stamps one, so there is none to read.
package com.meituan.robust;

import android.content.Context;

public class RobustApkHashUtils {

    public static String readRobustApkHash(Context context) {
        return "";
    }
}
