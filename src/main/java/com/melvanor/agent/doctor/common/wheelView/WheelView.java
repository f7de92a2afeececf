/*
 * Draws strings as a wheel whose position is totalScrollY pixels away from initPosition, so the
 * selected index is initPosition plus totalScrollY over the item height, rounded. Direct drags
 * change totalScrollY at once; on release or fling, scrollTo rounds a target to a whole item,
 * clamps it, and hands the remaining distance to a task run every 10 ms on a Timer thread. Timer
 * tasks run off the main thread, which is why redraws and listener calls go through the
 * main-looper handler. There is one scroll task at a time: scrollTo, setItems and a touch-down
 * each cancel the last.
 */
package com.melvanor.agent.doctor.common.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A vertical wheel of strings: drag or fling it, it settles on the nearest item, which is the selected one.
 * WheelScrollTask moves it step by step (message 1000 redraws, 3000 reports the selection);
 * WheelFlingListener hands flings to startFling.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String itemName);
    }

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Bound to the main looper, so invalidate and the listener run on the UI thread whichever
     * thread posts. The empty check matters: getSelectedIndex gives 0 on an empty list and
     * items.get(0) would throw.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 3000 && listener != null && !items.isEmpty()) {
                listener.onItemSelected(getSelectedIndex(), getSelectedItem());
            }
        }
    };
    /**
     * Pixel offset from the initPosition item; positive moves toward later items. Package-private,
     * so other classes of this package can reach it.
     */
    int totalScrollY;

    private final List<String> items = new ArrayList<>();
    private int initPosition;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * A daemon timer, so its thread does not keep the process alive.
     */
    private final Timer timer = new Timer(true);
    private WheelScrollTask scrollTask;
    private OnItemSelectedListener listener;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 40 dp per item: at density 2 that is 80 px, and five visible items make 400 px.
        itemHeight = (int) (40 * density);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setItems(List<String> items, int initPosition) {
        stopScroll();
        this.items.clear();
        this.items.addAll(items);
        // On an empty list this yields max(0, -1), so initPosition is 0.
        this.initPosition = Math.max(0, Math.min(initPosition, items.size() - 1));
        // Reset because the scroll is measured from initPosition, which has just changed.
        totalScrollY = 0;
        invalidate();
    }

    public String getSelectedItem() {
        return items.get(getSelectedIndex());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int getSelectedIndex() {
        // With initPosition 3, item height 80 and totalScrollY 130: 1.625 rounds to 2, giving
        // index 5, then clamped into the list.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    /** Where the wheel may go: the first item to the last one in the middle. */
    private int clamp(int scrollY) {
        // With 10 items, initPosition 3 and height 80, the range is -240 to 480.
        return Math.max(-initPosition * itemHeight, Math.min(scrollY, (items.size() - 1 - initPosition) * itemHeight));
    }

    private void scrollTo(int targetScrollY) {
        stopScroll();
        // Rounds to a whole item before clamping: 130 with height 80 becomes 160. The task
        // receives the distance left, not the target.
        int target = clamp(Math.round((float) targetScrollY / itemHeight) * itemHeight);
        scrollTask = new WheelScrollTask(this, target - totalScrollY);
        timer.schedule(scrollTask, 0, 10);
    }

    void startFling(float velocityY) {
        // An upward fling gives a negative velocity and scrolls forward: -2000 px/s adds 400 px,
        // five items of 80.
        scrollTo(totalScrollY - (int) (velocityY / 5));
    }

    void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five item heights; resolveSize still honours an exact or at-most height from
        // the parent.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector, whose listener is WheelFlingListener, reports the event handled, the
        // drag code below is skipped for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises totalScrollY; clamping keeps a drag from passing the
                // first or last item.
                totalScrollY = clamp(totalScrollY + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            default:
                // Covers up, cancel and any other action: the wheel snaps to the nearest item.
                scrollTo(totalScrollY);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int selected = getSelectedIndex();
        textPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, textPaint);
        for (int i = 0; i < items.size(); i++) {
            // Centre of item i: with centre 200, i 4, initPosition 3, height 80 and scroll 40, y
            // is 240. Items more than one height outside the view are not drawn.
            int y = centerY + (i - initPosition) * itemHeight - totalScrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            textPaint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs on y instead of using it
            // as the baseline.
            canvas.drawText(items.get(i), getWidth() / 2, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
