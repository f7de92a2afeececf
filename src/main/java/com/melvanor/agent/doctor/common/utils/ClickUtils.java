package com.melvanor.agent.doctor.common.utils;

import android.os.SystemClock;
import android.view.View;

/** Drops a repeated tap on the same view that comes within half a second of the last one. */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static int lastView;
    private static long lastClickTime;

    public interface ClickCallback {
        void onClick();
    }

    public static void handleClick(View view, ClickCallback callback) {
        long now = SystemClock.elapsedRealtime();
        // Views are matched by identity, so a tap on a different view always passes.
        // elapsedRealtime ignores wall-clock changes.
        if (System.identityHashCode(view) == lastView && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // A dropped tap does not restart the window, so the window counts from the last accepted
        // tap.
        lastView = System.identityHashCode(view);
        lastClickTime = now;
        callback.onClick();
    }
}
