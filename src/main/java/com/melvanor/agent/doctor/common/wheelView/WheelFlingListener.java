/*
 * Turns a fling gesture into wheel motion. onFling forwards only the vertical velocity to the
 * WheelView it was built with, ignoring both motion events and the horizontal speed.
 */
package com.melvanor.agent.doctor.common.wheelView;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final WheelView wheelView;

    WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Returns true so the gesture detector treats the fling as consumed. If the redirect hook
     * reports the call as supported, the hook's boolean is returned instead and startFling is
     * never reached.
     */
    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, motionEvent2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 1574, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.wheelView.startFling(velocityY);
        return true;
    }
}
