/*
 * Reads the running app's version name and code from the package manager, looking up the context's
 * own package name; the lookup can throw NameNotFoundException, which each method catches.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own version, as the manifest gives it.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, comes back when the package lookup fails.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields 0 rather than an exception.
            return 0;
        }
    }
}
