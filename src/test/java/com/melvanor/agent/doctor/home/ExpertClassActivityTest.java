/*
 * Tests the expert lecture list from launch onward. It pages the list with touch drags, opens the
 * last lecture's detail and taps play. Playing raises the stored play count and starts the H5
 * container. Each test starts a fresh stub. text reads a lecture row past the refresh header, and
 * dragUp imitates a slow finger drag, so the list's own pull-up loading runs.
 */
package com.melvanor.agent.doctor.home;

import static com.melvanor.agent.doctor.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.webservice.h5.ServiceListWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Expert lectures: the paged list, one lecture's detail, its play count and the H5 player. */
@RunWith(RobolectricTestRunner.class)
public class ExpertClassActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A text of lecture row i (the list's row 0 is its refresh header). */
    private static String text(RecyclerView list, int i, int id) {
        // Position 0 is the refresh header, so lecture i is at position i + 1. A row not laid out
        // gives null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1 + i);
        TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Drags the list up by its height and holds still before letting go. */
    private static void dragUp(View list) {
        // Each move goes up 40 px and forward 20 ms, from 10 px above the bottom to 10 px below
        // the top. With a height of 400 px, that is 390, 350 and so on down to 30.
        long t = SystemClock.uptimeMillis();
        int bottom = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int y = bottom - 40; y > 10; y -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Holding still for 500 ms before lifting leaves no speed, so the release starts no fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    @Test
    public void lecturesPageAndOneOpensWithItsDetailPlayCountAndPlayer() {
        MainActivity main = AppTestSupport.loginToMain(0);
        main.startActivity(new Intent(main, ExpertClassActivity.class));
        ExpertClassActivity lectures = (ExpertClassActivity) AppTestSupport.follow(main);
        RecyclerView list = (RecyclerView) lectures.findViewById(R.id.xrlv_class_list);
        assertTrue(await(() -> "Prenatal nutrition".equals(text(list, 0, R.id.tv_title))));
        assertEquals("2026-12-01", text(list, 0, R.id.tv_time));
        assertEquals("5次学习", text(list, 0, R.id.study_count));
        assertEquals(12, list.getAdapter().getItemCount());  // a page of 10, the header and the footer

        for (int i = 0; i < 3; i++) {  // down to the list's end: the next page
            dragUp(list);
        }
        // 12 lectures over two pages, plus the header and footer.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 14));  // page 2 follows page 1
        dragUp(list);  // page 3 is empty: the footer stops spinning and shows its no-more hint
        LoadingMoreFooter footer = ((XRecyclerView) list).getDefaultFootView();
        // A footer with non-zero height whose first child is gone shows the no-more hint in place
        // of the spinner.
        assertTrue(await(() -> footer.getLayoutParams().height != 0 && footer.getChildAt(0).getVisibility() == View.GONE));
        // Scrolling back and idling lays the first rows out again, which shows that page 1's rows
        // were kept.
        list.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Prenatal nutrition", text(list, 0, R.id.tv_title));
        // Position 12 is lecture index 11, the last of page 2.
        list.scrollToPosition(12);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Iron and anaemia", text(list, 10, R.id.tv_title));
        assertEquals("Newborn vaccinations", text(list, 11, R.id.tv_title));

        // Opens the last lecture, index 11 in the stored list.
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        VideoDetailsActivity details = (VideoDetailsActivity) AppTestSupport.follow(lectures);
        assertTrue(await(() -> "Newborn vaccinations".equals(((TextView) details.findViewById(R.id.tv_title)).getText().toString())));
        assertEquals("Chen Hua", ((TextView) details.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("21:07", ((TextView) details.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("52", ((TextView) details.findViewById(R.id.study_count)).getText().toString());

        details.findViewById(R.id.btn_class).performClick();
        // Tapping play raises that lecture's stored play count from 52 to 53.
        assertTrue(await(() -> server.db().getAsJsonArray("lectures").get(11).getAsJsonObject().get("actualNumber").getAsInt() == 53));
        // the H5 player: the container is asked for its "ExpertClass" page with the lecture's video
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceListWebActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ExpertClass", player.getStringExtra("url"));
        assertEquals("vid-12", player.getStringExtra("VideoId"));
    }
}
