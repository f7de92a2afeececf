/*
 * Timer task that moves a WheelView by a fixed pixel distance in shrinking steps. Each run moves a
 * tenth of what is left, and at least one pixel. It adds the step to the view's totalScrollY and
 * posts message 1000 to the view's handler. Once nothing is left it stops the scroll and posts
 * message 3000.
 */
package com.melvanor.agent.doctor.common.wheelView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    final WheelView wheelView;
    int initialDistance;
    int remainingDistance;
    int step;

    WheelScrollTask(WheelView wheelView, int initialDistance) {
        this.wheelView = wheelView;
        this.initialDistance = initialDistance;
        // Integer.MAX_VALUE means the task has not run yet. The first run copies initialDistance
        // in.
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.remainingDistance == Integer.MAX_VALUE) {
            this.remainingDistance = this.initialDistance;
        }
        // The cast truncates toward zero. For a distance of 25 the step is 2; for 9 or -9 it is 0,
        // so the step is then forced to 1 or -1. The distance always moves toward zero and reaches
        // it exactly.
        this.step = (int) (((float) this.remainingDistance) * 0.1f);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // Checked only after the step is computed, so the last run, at distance 0, moves nothing
        // and only ends the scroll.
        if (Math.abs(this.remainingDistance) <= 0) {
            this.wheelView.stopScroll();
            this.wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        this.wheelView.totalScrollY += this.step;
        this.wheelView.handler.sendEmptyMessage(1000);
        this.remainingDistance -= this.step;
    }
}
