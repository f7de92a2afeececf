/*
 * Lays a row child and its menu children side by side, all shifted left by one offset, and drives
 * that offset from touches on a RecyclerView. The listener notes the down point and the row's
 * starting offset, claims the gesture once it is clearly horizontal, and passes each move to
 * setOffset, which clamps the offset and requests a new layout. On release the row snaps fully
 * open or fully shut. The listener tracks one row at a time, and touching any other spot closes
 * the row left open.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu (e.g. a delete button). The first child is the
 * row itself and fills the width; the other children are the menu, laid out to its right.
 * SwipeItemTouchListener, added to the RecyclerView, turns horizontal drags into the slide.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Pixels the children are shifted left: 0 is closed, menuWidth() is fully open, and setOffset
     * keeps it in that range.
     */
    private int offset;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the measured widths of every child after the first, so it is only valid after a measure
     * pass; a row with no menu children gives 0 and cannot open.
     */
    int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void setOffset(int offset) {
        // With a 200 px menu, 250 becomes 200 and -30 becomes 0; requestLayout is needed because
        // onLayout reads the offset.
        this.offset = Math.max(0, Math.min(offset, menuWidth()));
        requestLayout();
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void close() {
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View main = getChildAt(0);
        // The row child is forced to the full width, and its height becomes the height of the
        // whole layout; each menu child gets exactly that height.
        measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starts left of zero by the offset: with offset 120 the row spans -120 to width-120, and
        // the first menu child begins at width-120.
        int left = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Slides the row under a horizontal drag; lets taps and vertical scrolls through. */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout item;
        private float downX;
        private float downY;
        private int downOffset;
        private boolean dragging;

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // findChildViewUnder returns a direct child of the RecyclerView, so the item view
                // itself must be a SwipeItemLayout to swipe.
                SwipeItemLayout touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                // A touch on another row, or on empty space where touched is null, closes the row
                // left open.
                if (item != null && item != touched && item.isOpen()) {
                    item.close();
                }
                item = touched;
                downX = e.getX();
                downY = e.getY();
                // The drag resumes from the current offset, so a half-open or open row keeps its
                // place under the finger.
                downOffset = item == null ? 0 : item.offset;
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && item != null && !dragging) {
                float dx = e.getX() - downX;
                // Claimed only when horizontal travel passes the touch slop and beats vertical
                // travel; once true it stays true until release. Returning true sends the rest of
                // the gesture to onTouchEvent.
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY);
            }
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (item == null) {
                return;
            }
            // Moving the finger left raises the offset: down at x 300, now at 220, from offset 0
            // gives 80.
            item.setOffset(downOffset + (int) (downX - e.getX()));
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Snaps at half the menu: with a 200 px menu, 100 opens to 200 and 99 closes to 0.
                item.setOffset(item.offset * 2 >= item.menuWidth() ? item.menuWidth() : 0);
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
