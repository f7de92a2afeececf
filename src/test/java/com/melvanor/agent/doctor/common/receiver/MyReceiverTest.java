/*
 * Drives the app's push receiver under Robolectric by sending the JPush broadcasts it listens for,
 * then checks the effects: unread counts in the message center, the stored push count with the
 * launcher badge broadcast, the screen a tapped notification starts, and the handling of a removal
 * from a studio. Each test gets a fresh backend stub in setUp, and tearDown stops it and closes
 * any message centers left open. push builds and delivers one broadcast, started takes the next
 * activity the app asked for, and open builds that activity so its own dialogs and follow-on
 * navigation can be checked. Tests add unread rows to the stub's pushMessages table before
 * pushing, so the recount that a push starts finds one more.
 */
package com.melvanor.agent.doctor.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.common.DialogActivity;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.message.center.MessageCenterActivity;
import com.melvanor.agent.doctor.message.center.MessageCenterTest;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** A JPush push arrives as the broadcasts MyReceiver handles: a message, and a tap on its notification. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * The stub the app talks to during one test; its db() tables can be edited before a push to
     * change what the app fetches next.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        // A new backend for every test, so rows one test adds to pushMessages are not seen by the
        // next.
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        // Message centers opened by a test are closed here, so the next test does not start with
        // one still open.
        MessageCenterTest.closeCenters();
    }

    /** Delivers a JPush broadcast whose extra holds msgType, msgContent and extraData (JSON text). */
    static void push(String action, int msgType, String msgContent, String extraData) {
        // The receiver reads all three fields from one JSON string under the JPush extra key;
        // extraData goes in as a string holding JSON text, not as a nested object, e.g.
        // "{\"cardId\":\"C3001\"}".
        JsonObject extra = new JsonObject();
        extra.addProperty("msgType", msgType);
        extra.addProperty("msgContent", msgContent);
        extra.addProperty("extraData", extraData);
        // The action is appended to the JPush prefix, so "MESSAGE_RECEIVED" becomes
        // cn.jpush.android.intent.MESSAGE_RECEIVED; the category must also match the receiver's
        // filter or nothing is delivered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .addCategory("com.melvanor.agent.doctor").putExtra("cn.jpush.android.EXTRA", extra.toString()));
        // Waiting on a condition that is already true only lets the main looper run, so the
        // receiver and any work it posts finish before the caller checks.
        AppTestSupport.await(() -> true);
    }

    static Intent started() {
        // Each call takes the intent off the queue, so two calls in a row return two different
        // starts, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of an intent as Android would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, and setup() runs create, start and
        // resume as the system would; a component that is not an Activity fails at asSubclass.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppTestSupport.await(() -> true);
        return activity;
    }

    @Test
    public void aPushUpdatesTheUnreadCounts() {
        MessageCenterActivity center = MessageCenterTest.openCenter();
        // Before the push, the center's category 1 shows one unread message from the stub's data.
        assertTrue(AppTestSupport.await(() -> "1".equals(MessageCenterTest.badge(center, 1))));
        JsonObject message = new JsonObject();
        message.addProperty("id", 100);
        message.addProperty("receiverId", "2101");
        message.addProperty("msgType", 5);
        message.addProperty("msgTitle", "New consultation");
        message.addProperty("msgContent", "Zhao Li asks about a fever.");
        message.addProperty("createTime", "2026-12-12 17:00:00");
        message.addProperty("extraData", "{}");
        message.addProperty("state", 2);
        // State 2 marks the row unread, so the reload the push triggers counts two.
        server.db().getAsJsonArray("pushMessages").add(message);

        push("MESSAGE_RECEIVED", 5, "Zhao Li asks about a fever.", "{}");
        assertTrue(AppTestSupport.await(() -> "2".equals(MessageCenterTest.badge(center, 1))));
        // The receiver keeps the last push type as text in SpUtils, e.g. msgType 5 is stored as
        // "5".
        assertEquals("5", SpUtils.getInstance().get("msgType", ""));

        // a notification (rather than a message) refreshes the counts too
        server.db().getAsJsonArray("pushMessages").add(message.deepCopy());
        push("NOTIFICATION_RECEIVED", 5, "Zhao Li asks again.", "{}");
        // The second added row brings category 1 from two to three.
        assertTrue(AppTestSupport.await(() -> "3".equals(MessageCenterTest.badge(center, 1))));
    }

    /** Home's bell and the launcher badge (ShortcutBadger tells the launcher by a broadcast it answers to). */
    @Test
    public void aPushUpdatesHomesBellAndTheLauncherBadge() {
        ComponentName launcher = new ComponentName("com.android.launcher3", "com.android.launcher3.BadgeReceiver");
        // Registering a receiver with the badge action gives the badge library a launcher to talk
        // to; without it there would be no BADGE_COUNT_UPDATE broadcast for the last assertions to
        // find.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        AppTestSupport.loginToMain(0);
        // Login starts from three unread pushes in the stub's data.
        assertTrue(AppTestSupport.await(() -> Integer.valueOf(3).equals(SpUtils.getInstance().get("jPushCount", 0))));
        // A copy of an existing row with a new id and unread state, so the count after the push is
        // 3 + 1 = 4.
        JsonObject message = server.db().getAsJsonArray("pushMessages").get(0).getAsJsonObject().deepCopy();
        message.addProperty("id", 101);
        message.addProperty("state", 2);
        server.db().getAsJsonArray("pushMessages").add(message);

        push("MESSAGE_RECEIVED", 4, "Service update.", "{}");
        assertTrue(AppTestSupport.await(() -> Integer.valueOf(4).equals(SpUtils.getInstance().get("jPushCount", 0))));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The badge broadcast is expected to be the most recent one sent, carrying the new count
        // of 4.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(4, badge.getIntExtra("badge_count", 0));
    }

    @Test
    public void aTapOnTheNotificationOpensWhatItsTypeSays() throws Exception {
        // Both web paths the taps may route to are registered first, so a start intent is produced
        // instead of a "no route" toast.
        MessageCenterTest.routeIfMissing("/webservice/web");
        MessageCenterTest.routeIfMissing("/health/orderDesc");
        AppTestSupport.loginToMain(0);

        push("MESSAGE_RECEIVED", 6, "Liu Yang asks for an appointment.", "{}");
        // Type 6 opens the appointment page: url "reServeConfirm" plus the cardId read from
        // extraData.
        push("NOTIFICATION_OPENED", 6, "", "{\"cardId\":\"C3001\",\"name\":\"Liu Yang\"}");
        Intent appointment = started();
        assertEquals("reServeConfirm", appointment.getStringExtra("url"));
        assertEquals("C3001", appointment.getStringExtra("cardId"));

        // nothing in the app stores "sdId", so only an order without a studio counts as the current studio's
        push("MESSAGE_RECEIVED", 5, "A new order.", "{}");
        // An empty sdId counts as the current studio, so the order opens directly with its
        // orderId.
        push("NOTIFICATION_OPENED", 5, "", "{\"orderId\":\"9001\",\"studioName\":\"Li Ming\",\"sdId\":\"\"}");
        assertEquals("9001", started().getStringExtra("orderId"));

        push("NOTIFICATION_OPENED", 5, "", "{\"orderId\":\"9003\",\"studioName\":\"Wang Fang\",\"sdId\":\"2\"}");
        // An sdId of "2" is another studio: a DialogActivity opens first, and its message begins
        // with the order's studioName.
        assertTrue(open(started()) instanceof DialogActivity);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Wang Fang"));

        push("MESSAGE_RECEIVED", 4, "Service update.", "{}");
        push("NOTIFICATION_OPENED", 4, "", "{}");
        Intent center = started();
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        // Type 4 opens the message center with the type passed as the string "4".
        assertEquals("4", center.getStringExtra("type"));

        // a notification opened with no message before it goes by its own type
        push("NOTIFICATION_OPENED", 6, "", "{\"cardId\":\"C3002\",\"name\":\"Liu Yang\"}");
        assertEquals("C3002", started().getStringExtra("cardId"));
    }

    @Test
    public void aKickOutFromTheStudioClearsTheStudioChoice() throws Exception {
        AppTestSupport.loginToMain(0);
        push("MESSAGE_RECEIVED", 4, "Removed from Wang Fang's studio.", "{\"LoginOut\":\"Yes\",\"expertId\":\"102\"}");
        // expertId 102 is not the logged-in doctor's studio, so the stored studio choice is kept.
        assertTrue((Boolean) SpUtils.getInstance().get("isSelectExpert", false));

        push("MESSAGE_RECEIVED", 4, "Removed from Li Ming's studio.", "{\"LoginOut\":\"Yes\",\"expertId\":\"101\"}");
        // expertId 101 matches the logged-in account, so the choice is cleared and a notice of
        // type "studio" is started.
        assertFalse((Boolean) SpUtils.getInstance().get("isSelectExpert", true));
        Intent intent = started();
        assertEquals("studio", intent.getStringExtra("type"));
        Activity notice = open(intent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Removed from Li Ming's studio.", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog finishes the notice and leads to choosing a studio again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(notice::isFinishing));
        assertTrue(AppTestSupport.follow(notice) instanceof SelectExpertActivity);
    }
}
