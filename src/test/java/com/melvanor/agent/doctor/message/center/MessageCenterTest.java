/*
 * Drives the message center end to end against a local backend stub: each test logs in, opens the
 * center through its route, waits for rows and tab badges to arrive, acts on rows, and checks both
 * the screen and the stub's pushMessages rows. The static helpers are shared with other tests.
 * closeCenters must run after each test, because setUp starts a fresh backend while EventBus
 * registrations would otherwise carry over. Helpers find rows by adapter position, shifted by one
 * for the refresh header, and read badge texts by reflection.
 */
package com.melvanor.agent.doctor.message.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import q.rorbin.badgeview.QBadgeView;

/** The message center, reached from home's bell: browse, read, delete one, delete several. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * A fresh stub for each test, so deletions and read marks made by one test don't reach the
     * next.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        closeCenters();
    }

    /** EventBus outlives a test: the message lists of a test's screens must not hear the next test's events. */
    public static void closeCenters() {
        // Walks every activity the application tracks, not only the top one, so centers left open
        // beneath other screens are also released.
        for (Activity activity : BaseApplication.getActivities()) {
            if (activity instanceof MessageCenterActivity) {
                EventBus.getDefault().unregister(activity);
                // Fragments are unregistered too, since the message lists are among them; the
                // support fragment manager's list can hold null entries, hence the check.
                for (Fragment fragment : ((MessageCenterActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment != null) {
                        EventBus.getDefault().unregister(fragment);
                    }
                }
            }
        }
    }

    /** Logs in and opens the message center by its route, as home's bell does. */
    public static MessageCenterActivity openCenter() {
        Activity main = AppTestSupport.loginToMain(0);
        // Navigates by path rather than tapping the bell; follow then picks up the activity the
        // main screen started, and the cast throws if a different screen opened.
        ARouter.getInstance().build("/messagecenter/center").navigation();
        return (MessageCenterActivity) AppTestSupport.follow(main);
    }

    /** Screens of other jobs the app routes to: a plain activity stands for them if not in the build. */
    public static void routeIfMissing(String path) throws Exception {
        // Registers into a dynamic group named "test", and putIfAbsent keeps any route the build
        // already has. The group field comes from the path's first segment: "/webservice/web"
        // splits into "", "webservice" and "web", so the group is "webservice".
        LogisticsCenter.addRouteGroupDynamic("test", atlas -> atlas.putIfAbsent(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], null, -1, Integer.MIN_VALUE)));
    }

    static RecyclerView list(Activity center) {
        return (RecyclerView) center.findViewById(R.id.rlv_message_center);
    }

    /** The title in the list's row at a message index (the list's position 0 is its refresh header). */
    static String title(RecyclerView list, int index) {
        // Scrolling first makes the row get bound, and idling the main looper lets the layout run;
        // message index 10 maps to adapter position 11.
        list.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index + 1);
        // Null when the row isn't bound, so callers can poll with await, or assert that a position
        // holds no message, as title(list, 10) does while only the first ten are loaded.
        TextView title = row == null ? null : (TextView) row.itemView.findViewById(R.id.txt_message_name);
        return title == null ? null : title.getText().toString();
    }

    static View row(RecyclerView list, int index) {
        // Called only for its scroll and idle; the holder lookup below then throws a
        // NullPointerException if the row still isn't laid out.
        title(list, index);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The text of a tab's badge (0 system, 1 consultation, 2 appointment, 3 profit); null when hidden. */
    public static String badge(Activity center, int tab) {
        // Reads the center's private badges array and one badge's private text field by
        // reflection, so renaming either field breaks this helper rather than failing an
        // assertion.
        return ReflectionHelpers.getField(((QBadgeView[]) ReflectionHelpers.getField(center, "badges"))[tab], "text");
    }

    static JsonElement message(BackendStub server, int id) {
        // Linear search by id over the stub's stored rows; null once the backend has deleted the
        // message.
        for (JsonElement row : server.db().getAsJsonArray("pushMessages")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void pagesThroughOneTypesMessages() {
        MessageCenterActivity center = openCenter();
        RecyclerView list = list(center);
        // Notice 12 sorts first; await polls until the first page is bound.
        assertTrue(AppTestSupport.await(() -> "System notice 12".equals(title(list, 0))));
        // The wait's result is not asserted: the two asserts below report the actual values if the
        // counts never arrive.
        AppTestSupport.await(() -> badge(center, 0) != null && badge(center, 1) != null); // the counts come in their own answer
        assertEquals("1", badge(center, 0));
        assertEquals("1", badge(center, 1));
        // The first page holds ten messages, so an eleventh row is absent until the next page
        // loads.
        assertNull(title(list, 10));

        // A hard fling to the end; three seconds of main-looper time let the scroll settle and the
        // next page load.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Twelve messages in all: indexes 0 to 11 hold notices 12 down to 1.
        assertTrue(AppTestSupport.await(() -> "System notice 1".equals(title(list, 11))));

        // a delete with both pages shown reloads from the first page: no row twice
        row(list, 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ten message rows plus two more the adapter counts: only the first page is back, and with
        // notice 11 gone, index 1 now holds notice 10.
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10 + 2));
        assertEquals("System notice 10", title(list, 1));

        // back from a notice of the second page, the list is read again from the first: no row twice
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the delete, eleven notices remain, so notice 1 moves from index 11 to index 10.
        assertTrue(AppTestSupport.await(() -> "System notice 1".equals(title(list, 10))));
        row(list, 10).performClick();
        Intent notice = shadowOf(center).getNextStartedActivity();
        // The started notice carries "2" in its num extra for this row of the second page.
        assertEquals("2", notice.getStringExtra("num"));
        // Hands the notice intent back as a result with code 1, after which the list holds only
        // the first page's ten rows plus two again.
        shadowOf(center).receiveResult(notice, 1, notice);
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10 + 2));
    }

    @Test
    public void tapMarksReadAndOpensTheNoticeOrTheOrder() throws Exception {
        // Both target routes get a plain activity if the build lacks them, so each tap records a
        // started intent instead of failing to navigate.
        routeIfMissing("/webservice/web");
        routeIfMissing("/health/orderDesc");
        MessageCenterActivity center = openCenter();
        RecyclerView list = list(center);
        assertTrue(AppTestSupport.await(() -> "System notice 10".equals(title(list, 2))));
        row(list, 2).performClick();
        assertTrue(AppTestSupport.await(() -> badge(center, 0) == null));
        // The tap also reaches the backend: message 10's stored state becomes 3.
        assertEquals(3, message(server, 10).getAsJsonObject().get("state").getAsInt());
        // The notice is started from the center, while the order screen below is read from the
        // application's started activities.
        Intent notice = shadowOf(center).getNextStartedActivity();
        assertEquals("notification", notice.getStringExtra("url"));
        assertEquals("Service update number 10 for the studio.", notice.getStringExtra("content"));

        center.findViewById(R.id.tab_message_consultation).performClick();
        // The consultation tab's first row is an order message; tapping it opens order 9001 and
        // clears the consultation badge.
        assertTrue(AppTestSupport.await(() -> "New consultation order".equals(title(list(center), 0))));
        row(list(center), 0).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("9001", order.getStringExtra("orderId"));
        assertTrue(AppTestSupport.await(() -> badge(center, 1) == null));

        // an order of another studio is not opened: a notice names that studio
        center.findViewById(R.id.tab_message_profit).performClick();
        assertTrue(AppTestSupport.await(() -> "Earnings received".equals(title(list(center), 0))));
        row(list(center), 0).performClick();
        // Instead of opening the order, a dialog appears whose message begins with the other
        // studio's name, and no activity is started.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Wang Fang"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void longPressDeletesOneMessage() {
        MessageCenterActivity center = openCenter();
        RecyclerView list = list(center);
        // Waits until the row to delete is shown.
        assertTrue(AppTestSupport.await(() -> "System notice 11".equals(title(list, 1))));
        row(list, 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> "System notice 10".equals(title(list, 1))));
        // The message is gone from the stub, while the row above it stays in place.
        assertNull(message(server, 11));
        assertEquals("System notice 12", title(list, 0));
    }

    @Test
    public void editModeDeletesSeveralMessages() {
        MessageCenterActivity center = openCenter();
        RecyclerView list = list(center);
        // Waits for the badge too, so its later hiding is a change the delete caused.
        assertTrue(AppTestSupport.await(() -> "System notice 12".equals(title(list, 0)) && "1".equals(badge(center, 0))));
        // Edit mode shows the delete bar, and taps on rows now select them instead of opening
        // them.
        center.findViewById(R.id.txt_message_edit).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.rl_delete).getVisibility());
        // Selects notices 12 and 10, the first and third rows.
        row(list, 0).performClick();
        row(list, 2).performClick();
        // btn_sign_out is the delete bar's button here; one confirmation deletes both selections.
        center.findViewById(R.id.btn_sign_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Notice 11 moves to the top with 9 after it, and the delete bar hides as edit mode ends.
        assertTrue(AppTestSupport.await(() -> "System notice 11".equals(title(list, 0))));
        assertNull(message(server, 12));
        assertNull(message(server, 10));
        assertEquals("System notice 9", title(list, 1));
        assertEquals(View.GONE, center.findViewById(R.id.rl_delete).getVisibility());
        assertTrue(AppTestSupport.await(() -> badge(center, 0) == null));
    }
}
