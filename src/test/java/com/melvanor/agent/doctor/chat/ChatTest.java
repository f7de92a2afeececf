/*
 * Robolectric tests of chat: text, picture and voice messages, group dismissal, profiles, quick
 * replies, the setup that runs at start, and cooperating studios. Incoming messages are built with
 * EMMessage and handed to the EMClient chat manager by arrive, which then runs the main looper so
 * listeners act before the test continues. Results are checked in the UI, the SDK's conversations,
 * the stub's "chatRecords" and "quickReplies" arrays, and notifications. setUp starts the backend
 * and reports MainActivity as the top of the app's task. tearDown unregisters any chat activity
 * from the default EventBus, which outlives a test, and stops the stub.
 */
package com.melvanor.agent.doctor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Chats with patients and collaborators, from the chat tab: messages, records, profiles, quick replies. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendStub server;
    /**
     * Set by openChatFromTab and by the collaborator test so tearDown can unregister it. Tests
     * that declare a local chat still set this field through openChatFromTab.
     */
    private Activity chat;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        // what Android reports of the app's running task (ChatHelper looks at it for each message)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() {
        // Guarded because not every test opens a chat, and unregistering an unregistered
        // subscriber is not wanted.
        if (chat != null && EventBus.getDefault().isRegistered(chat)) {
            EventBus.getDefault().unregister(chat);
        }
        server.stop();
    }

    /** A message from the chat server: from a patient (isDoctor "1") in a group, or from a doctor ("0", userId his doctorId) one to one. */
    private static void arrive(String from, String conversation, String nick, String isDoctor, String userId, String text) throws Exception {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(from);
        // When conversation equals from it is a one-to-one chat addressed to "2101". Otherwise it
        // goes to the group. For example, arrive("2102", "2102", ...) is a Chat to 2101, and
        // arrive("3001", "group-p1", ...) is a GroupChat to group-p1.
        message.setTo(conversation.equals(from) ? "2101" : conversation);
        message.setChatType(conversation.equals(from) ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
        // Sender details ride in the "from" attribute as a JSON object. expertId 101 is the value
        // later saved as a record's writer.
        message.setAttribute("from", new JSONObject().put("nick", nick).put("url", "").put("expertId", "101")
                .put("userId", userId).put("isDoctor", isDoctor));
        // Every incoming message carries recordId "r-77". Records of replies in the same chat copy
        // it.
        message.setAttribute("recordId", "r-77");
        message.setAttribute("chatType", isDoctor.equals("1") ? "patientChat" : "EMChatTypeChat");
        EMClient.getInstance().chatManager().deliver(Collections.singletonList(message));
        // Runs what the delivery queued on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's chat tab after a message arrived; its row opens the chat. */
    private Activity openChatFromTab(String from, String conversation, String nick, String isDoctor, String userId) throws Exception {
        MainActivity main = AppTestSupport.loginToMain(0);
        arrive(from, conversation, nick, isDoctor, userId, "Hello doctor");
        main.findViewById(R.id.tab_chat).performClick();
        firstConversation(main).performClick();
        // Stored in the field so tearDown can unregister it from EventBus.
        chat = AppTestSupport.follow(main);
        return chat;
    }

    private static View firstConversation(MainActivity main) {
        // The conversation list may not exist until the tab has been built, so the test waits for
        // both the view and a bound first row.
        assertTrue(AppTestSupport.await(() -> main.findViewById(R.id.rlv_conversations) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_conversations)).findViewHolderForAdapterPosition(0) != null));
        return ((RecyclerView) main.findViewById(R.id.rlv_conversations)).findViewHolderForAdapterPosition(0).itemView;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(android.R.id.edit)).setText(text);
        chat.findViewById(android.R.id.button1).performClick();
    }

    private JsonObject lastRecord(int count) {
        // count is cumulative over the test: it waits for exactly that many records, then returns
        // the newest one.
        assertTrue(AppTestSupport.await(() -> server.db().getAsJsonArray("chatRecords").size() == count));
        return server.db().getAsJsonArray("chatRecords").get(count - 1).getAsJsonObject();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void aMessageThatArrivesShowsInTheChatTabAndBadgesIt() throws Exception {
        MainActivity main = AppTestSupport.loginToMain(0);
        arrive("3001", "group-p1", "Zhang Hua", "1", "3001", "My blood pressure is 150/95");

        // The badge is the second child of the tab's parent, and its count sits in a private
        // "text" field, read here by reflection.
        View badge = ((ViewGroup) main.findViewById(R.id.tab_chat).getParent()).getChildAt(1);
        java.lang.reflect.Field shown = badge.getClass().getDeclaredField("text");
        shown.setAccessible(true);
        assertEquals("1", shown.get(badge));
        assertEquals(1, SpUtils.getInstance().get("unreadMsgCount", 0));
        // An incoming message makes the app vibrate with a four-entry pattern.
        assertEquals(4, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getPattern().length);

        main.findViewById(R.id.tab_chat).performClick();
        View row = firstConversation(main);
        assertEquals("Zhang Hua", ((TextView) row.findViewById(R.id.txt_talk_name)).getText().toString());
        assertEquals("My blood pressure is 150/95", ((TextView) row.findViewById(R.id.txt_talk_last_msg)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.red_point)).getText().toString());
    }

    @Test
    public void chatWithAPatientSendsTextAndAPictureEachSavedToTheRecord() throws Exception {
        Activity chat = openChatFromTab("3001", "group-p1", "Zhang Hua", "1", "3001");
        assertEquals("Zhang Hua", ((TextView) chat.findViewById(R.id.txt_headline)).getText().toString());
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        assertTrue(AppTestSupport.await(() -> messages.getChildCount() == 1));
        assertEquals("Hello doctor", text(messages.getChildAt(0)));
        // Opening the chat marks its messages read, so the SDK's unread count falls to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());

        send(chat, "Please measure it again tonight");
        // First record: msgType "1" for text, recordId copied from the incoming message, and
        // writer 101.
        JsonObject record = lastRecord(1);
        assertEquals("r-77", record.get("recordId").getAsString());
        assertEquals("1", record.get("msgType").getAsString());
        assertEquals("Please measure it again tonight", record.get("txt").getAsString());
        assertEquals("101", record.get("writer").getAsString());
        assertTrue(AppTestSupport.await(() -> messages.getChildCount() == 2));
        assertEquals("Please measure it again tonight", text(messages.getChildAt(1)));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("group-p1").getLastMessage();
        // The sent message itself also reaches SUCCESS in the group conversation.
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());

        // a picture from the album
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xray.png");
        // Seven bytes are written, and the saved record's "file" reports that size: "xray.png (7
        // bytes)".
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        chat.findViewById(android.R.id.button2).performClick();
        // The album pick is started for a result, and Robolectric needs the result handed back by
        // hand in the next lines.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        record = lastRecord(2);
        // A picture is saved with msgType "2".
        assertEquals("2", record.get("msgType").getAsString());
        assertEquals("jpg", record.get("file_type").getAsString());
        assertEquals("xray.png (7 bytes)", record.get("file").getAsString());
    }

    @Test
    public void aVoiceMessageHeldAndReleasedIsSavedToTheRecordWithItsLength() throws Exception {
        Activity chat = openChatFromTab("3001", "group-p1", "Zhang Hua", "1", "3001");
        View voice = chat.findViewById(android.R.id.toggle);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Robolectric's SystemClock.sleep advances the clock, so the 3000 ms hold becomes msg_time
        // "3".
        SystemClock.sleep(3000);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        JsonObject record = lastRecord(1);
        assertEquals("3", record.get("msgType").getAsString());
        assertEquals("amr", record.get("file_type").getAsString());
        assertEquals("3", record.get("msg_time").getAsString());
        // The voice file is named voice plus digits with an .amr extension, and its size in the
        // record is 6 bytes.
        assertTrue(record.get("file").getAsString().matches("voice\\d+\\.amr \\(6 bytes\\)"));
        assertEquals("r-77", record.get("recordId").getAsString());
    }

    @Test
    public void chatWithACollaboratorByItsRouteSavesTheMessage() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // Opens the chat by ARouter route with extras instead of from the tab, so there is no
        // incoming message.
        ARouter.getInstance().build("/chat/chat").withString("nick", "Wang Fang").withInt("chatType", 1)
                .withString("myChatType", "EMChatTypeChat").withString("userId", "2102").withString("url", "")
                .withString("expertId", "101").navigation();
        chat = AppTestSupport.follow(main);
        send(chat, "Can you see my patient tomorrow?");
        JsonObject record = lastRecord(1);
        // With no incoming message to copy from, recordId is saved empty.
        assertEquals("", record.get("recordId").getAsString());
        assertEquals("Can you see my patient tomorrow?", record.get("txt").getAsString());
        assertEquals(EMMessage.ChatType.Chat, EMClient.getInstance().chatManager().getConversation("2102").getLastMessage().getChatType());
    }

    @Test
    public void aDismissedGroupClosesTheChat() throws Exception {
        Activity chat = openChatFromTab("3001", "group-p1", "Zhang Hua", "1", "3001");
        // Reports the group as destroyed, and idling lets the screen show its dialog. Confirming
        // the dialog closes the chat.
        EMClient.getInstance().groupManager().groupDestroyed("group-p1", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(chat::isFinishing));
    }

    @Test
    public void aDoctorsAvatarOpensTheirProfile() throws Exception {
        // A one-to-one message from a doctor, where userId 102 is the doctorId. Tapping the
        // message's icon opens that doctor's profile.
        Activity chat = openChatFromTab("2102", "2102", "Wang Fang", "0", "102");
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        AppTestSupport.await(() -> messages.getChildCount() == 1);
        messages.getChildAt(0).findViewById(android.R.id.icon).performClick();
        Activity profile = AppTestSupport.follow(chat);
        TextView name = (TextView) profile.findViewById(R.id.tv_name);
        assertTrue(AppTestSupport.await(() -> "Wang Fang".equals(name.getText().toString())));
        // The address line joins hospital and department with three spaces.
        assertEquals("East District Hospital   Paediatrics", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aQuickReplyIsAddedAnotherDeletedAndOnePickedIntoTheChat() throws Exception {
        Activity chat = openChatFromTab("3001", "group-p1", "Zhang Hua", "1", "3001");
        chat.findViewById(android.R.id.button3).performClick();
        ActivityController<QuickReplyActivity> controller =
                Robolectric.buildActivity(QuickReplyActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        Activity replies = controller.get();
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.rlv_list);
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 1));

        replies.findViewById(R.id.btn_add).performClick();
        Activity add = AppTestSupport.follow(replies);
        // Saving with empty text shows a toast and adds nothing; the count stays at the one seeded
        // reply.
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(1, server.db().getAsJsonArray("quickReplies").size());
        ((EditText) add.findViewById(R.id.ed_txt)).setText("Drink more water.");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.await(add::isFinishing));
        assertEquals(2, server.db().getAsJsonArray("quickReplies").size());

        // Pausing and resuming makes the list load again and pick up the new reply.
        controller.pause().resume();
        assertTrue(AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        // Deletes the seeded reply at position 0, leaving only the new one.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "Drink more water.".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)).getText().toString())));
        assertEquals(1, server.db().getAsJsonArray("quickReplies").size());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Picking a reply finishes the screen with a result. The next line hands that result to
        // the chat, which sends it as the first record.
        row.findViewById(R.id.layout).performClick();
        assertTrue(replies.isFinishing());
        shadowOf(chat).receiveResult(replies.getIntent(), shadowOf(replies).getResultCode(), shadowOf(replies).getResultIntent());
        assertEquals("Drink more water.", lastRecord(1).get("txt").getAsString());
    }

    @Test
    public void theChatSetUpAtStartNotifiesMessagesWhileAwayAndAsksToJoinInvitingGroups() throws Exception {
        // No main screen is opened here. The values the start-time chat setup reads are put into
        // SpUtils directly, and a message arriving then raises a notification.
        SpUtils.getInstance().put("empltype", "0");
        SpUtils.getInstance().put("doctorId", "101");
        arrive("3001", "group-p1", "Zhang Hua", "1", "3001", "Are you there?");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Are you there?", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());

        // A group invitation ends up as a join request for that group.
        EMClient.getInstance().groupManager().invitationReceived("group-p2", "Li Na", "3002", "");
        assertTrue(AppTestSupport.await(() -> EMClient.getInstance().groupManager().getJoinRequests().containsKey("group-p2")));
    }

    @Test
    public void aCooperatingStudioShowsItsIntroductionDoctorsAndQrCode() {
        MainActivity main = AppTestSupport.loginToMain(0);
        ARouter.getInstance().build("/chat/cooperation").navigation();
        Activity cooperation = AppTestSupport.follow(main);
        RecyclerView studios = (RecyclerView) cooperation.findViewById(R.id.rlv_list);
        assertTrue(AppTestSupport.await(() -> studios.findViewHolderForAdapterPosition(0) != null));
        View row = studios.findViewHolderForAdapterPosition(0).itemView;
        // The studio row shows its name with a doctor count in brackets.
        assertEquals("Newborn Care Studio(2)", ((TextView) row.findViewById(R.id.txt_talk_name)).getText().toString());
        row.performClick();

        Activity studio = AppTestSupport.follow(cooperation);
        assertEquals("Newborn care and child growth checks with Wang Fang.",
                ((TextView) studio.findViewById(R.id.txt_studio_introduce)).getText().toString());
        RecyclerView doctors = (RecyclerView) studio.findViewById(R.id.rlv_studio_doctor_list);
        assertTrue(AppTestSupport.await(() -> doctors.findViewHolderForAdapterPosition(3) != null));
        // Position 2 is the studio's head doctor with the type label asserted below, and position
        // 3 is a member.
        View head = doctors.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Wang Fang", ((TextView) head.findViewById(R.id.txt_doctor_name)).getText().toString());
        assertEquals("（专家医师）", ((TextView) head.findViewById(R.id.txt_doctor_type)).getText().toString());
        View member = doctors.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Li Ming", ((TextView) member.findViewById(R.id.txt_doctor_name)).getText().toString());

        // the QR code comes in the studio's own answer, apart from its doctors
        assertTrue(AppTestSupport.awaitAnswers());
        studio.findViewById(R.id.txt_studio_qr_code).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QrCodeDialog && qr.isShowing());
        assertTrue(((ImageView) qr.findViewById(R.id.qr)).getDrawable() != null);

        // twelve doctors: a refresh shows ten, loading more adds the other two below them
        JsonArray all = server.db().getAsJsonArray("doctors");
        // Adds ten copies of the first doctor with doctorIds 900 to 909 to the second studio's
        // members, making twelve doctors.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = all.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("doctorId", 900 + i);
            all.add(copy);
            server.db().getAsJsonArray("studios").get(1).getAsJsonObject().getAsJsonArray("members").add(900 + i);
        }
        ((XRecyclerView) doctors).refresh();
        // A refresh shows a page of ten doctors. The adapter counts three items beside the
        // doctors, hence 10 + 3.
        assertTrue(AppTestSupport.await(() -> doctors.getAdapter().getItemCount() == 10 + 3));
        // Scrolling to the last item and reporting the scroll as idle makes the list load more,
        // adding the remaining two doctors for 12 + 3.
        doctors.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        doctors.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppTestSupport.await(() -> doctors.getAdapter().getItemCount() == 12 + 3));
    }
}
