package com.melvanor.agent.doctor.address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the patients-tab tests share: the backend, frames that lay lists out, rows of a list. */
final class AddressTestSupport {
    private AddressTestSupport() {
    }

    static BackendStub start() throws Exception {
        return AppTestSupport.startBackend();
    }

    static void stop(BackendStub server) throws Exception {
        server.stop();
    }

    /** AppTestSupport.await, with the clock moved on so that layout frames run too. */
    static boolean await(BooleanSupplier cond) {
        return AppTestSupport.await(() -> {
            // Each poll moves the main looper's clock on by 20 ms, so delayed layout work runs; a
            // plain poll would leave lists unlaid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    /** A tap on a view of the screen; the looper then runs, as between two real taps. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs only what is already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static MainActivity loginToMain() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // A condition that is already true ends after one poll, which is one 20 ms frame.
        await(() -> true);
        return main;
    }

    /** Logs in and opens the patients tab once its all-patients list shows. */
    static MainActivity openPatientsTab() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.tab_patients).performClick();
        await(() -> text(main.findViewById(R.id.xrlv_patient_list), 0, R.id.name) != null);
        return main;
    }

    /** The list's i-th data row (XRecyclerView's refresh header is position 0), or null. */
    static View row(View list, int i) {
        // Data row i is adapter position i + 1, so row(list, 0) reads position 1. A missing list
        // or an unbound row gives null instead of throwing.
        RecyclerView.ViewHolder holder = list == null ? null : ((RecyclerView) list).findViewHolderForAdapterPosition(i + 1);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in the list's i-th data row, or null (also for the list's footer). */
    static String text(View list, int i, int viewId) {
        View row = row(list, i);
        View view = row == null ? null : row.findViewById(viewId);
        // The view must be a TextView, or the cast fails.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** A tap on the list's i-th data row, then a frame for the list to lay out what changed. */
    static void tapRow(View list, int i) {
        // The row must already be bound, or this throws a NullPointerException, so callers await
        // it first.
        row(list, i).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** AppTestSupport.follow, with the new screen's lists laid out. */
    static Activity follow(Activity from) {
        Activity activity = AppTestSupport.follow(from);
        await(() -> true);
        return activity;
    }

    /** A screen opened by its route as the H5 pages open it (ARouter with string extras). */
    static Activity openRoute(Activity from, String path, String... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        // Extras are name/value pairs. An odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        postcard.navigation(from);
        return follow(from);
    }

    /** A finger dragging the list up at its end (after a fling there), which asks for the next page. */
    static void dragUp(RecyclerView list) {
        // The list is scrolled to its last item first and given a frame, so the drag starts at the
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> true);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // All three events share down time t, so the list reads them as one gesture: 200 px up by
        // 50 ms, lifted at 1000 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 200, 0));
    }
}
