package com.melvanor.agent.doctor.common.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action as an analytics event.
 */
public class TrackUtils {

    public static void onEvent(Context context, String eventId) {
        // eventId is passed as it stands, with no extra attributes.
        MobclickAgent.onEvent(context, eventId);
    }
}
