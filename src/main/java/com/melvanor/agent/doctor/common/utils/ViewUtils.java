package com.melvanor.agent.doctor.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout helpers for the full-screen forms.
 */
public class ViewUtils {

    /** Gives the placeholder view the status bar's height, so the form starts below the bar. */
    public static void fitStatusBar(View root, View statusView) {
        // The platform's status bar height dimen. When it is not found (id 0), the placeholder
        // gets height 0.
        int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusView.getLayoutParams().height = id > 0 ? root.getResources().getDimensionPixelSize(id) : 0;
        statusView.requestLayout();
    }

    /** Scrolls the form up while the soft keyboard would cover the given view. */
    public static void adjustLayout(final View root, final View bottomView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                bottomView.getLocationInWindow(location);
                // How far the view's bottom sits below the visible frame. Adding the current
                // scroll measures it as if unscrolled. Bottom 1500, scroll 0 and visible bottom
                // 1200 give 300.
                int covered = location[1] + bottomView.getHeight() + root.getScrollY() - visible.bottom;
                // Never negative, so the form returns to 0 once nothing is covered.
                root.scrollTo(0, Math.max(covered, 0));
            }
        });
    }
}
