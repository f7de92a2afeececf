package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Which device a login comes from: maker, model, system version and the device's id.
 */
public class DeviceUtils {

    public static String getDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fields are joined by single spaces in a fixed order: maker, model, "Android",
        // release, then the device id.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " " + androidId;
    }
}
