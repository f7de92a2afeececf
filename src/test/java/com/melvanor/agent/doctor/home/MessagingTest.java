/*
 * Robolectric tests that drive the doctor app's antenatal reminder, reminder history, message
 * template and recipient screens against a stub backend. Each test gets a fresh BackendStub and a
 * logged-in MainActivity from setUp. It moves from screen to screen with AppTestSupport.follow and
 * polls list loads with AppTestSupport.await. It then checks both the views and the stub's JSON
 * tables in server.db(), which some tests also seed before opening a screen. Results between
 * activities are handed back explicitly with receiveResult. The static helpers address list rows
 * by data index, skipping the lists' refresh header.
 */
package com.melvanor.agent.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.home.custom.SkuFlowLayout;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.webservice.h5.ServiceListWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Antenatal reminders, their history, message templates and message recipients (HO5-HO10). */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Stub backend for the current test; its db() tables are both what the app reads and what the
     * assertions inspect.
     */
    private BackendStub server;
    /**
     * Logged-in main screen that every test starts its navigation from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        main = AppTestSupport.loginToMain(0);
    }

    @After
    public void tearDown() {
        // Runs in @After, so the stub is stopped even when a test fails, and the next test's
        // startBackend begins from a fresh stub.
        server.stop();
    }

    /** Row i of a list screen's XRecyclerView (its position 0 is the refresh header). */
    static View row(Activity activity, int listId, int i) {
        // Data row i sits at adapter position i + 1, so i = 0 asks for position 1.
        // findViewHolderForAdapterPosition gives null while that row is not laid out, which is why
        // callers wait on a non-null result.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(i + 1);
        return holder == null ? null : holder.itemView;
    }

    static String text(Activity activity, int listId, int i, int textId) {
        View row = row(activity, listId, i);
        TextView view = row == null ? null : (TextView) row.findViewById(textId); // null too on the list's footer
        // Yields null rather than throwing, so await lambdas can keep polling until the text
        // appears.
        return view == null ? null : view.getText().toString();
    }

    static int rows(Activity activity, int listId) {
        // Subtracts the header and the footer, so an adapter count of 6 means 4 data rows, and an
        // empty list gives 0.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount() - 2;
    }

    /** Taps row i once the list has laid it out. */
    static void tap(Activity activity, int listId, int i) {
        // await's boolean goes to assertTrue, so a row that never appears fails the test here
        // rather than with a null pointer on the next line.
        assertTrue(AppTestSupport.await(() -> row(activity, listId, i) != null));
        // The row is looked up again instead of reusing the view seen in the wait, because the
        // holder may have been rebound since.
        row(activity, listId, i).performClick();
    }

    /** Taps view id in row i once the list has laid it out. */
    static void tap(Activity activity, int listId, int i, int id) {
        assertTrue(AppTestSupport.await(() -> row(activity, listId, i) != null));
        // Clicks a child view of the row, such as a tick area, rather than the row itself.
        row(activity, listId, i).findViewById(id).performClick();
    }

    static void search(Activity activity, String name) {
        EditText field = (EditText) activity.findViewById(R.id.et_patient_name);
        // An empty name clears the filter, as the first test shows by getting all four rows back.
        field.setText(name);
        // The search runs on the Done editor action, not on each text change, so setting the text
        // alone filters nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The "antenatal check" tile's screen, started as the tile starts it. */
    private ReminderActivity openReminder() {
        main.startActivity(new Intent(main, ReminderActivity.class));
        // follow returns the activity that main just started, which is the reminder screen.
        ReminderActivity reminder = (ReminderActivity) AppTestSupport.follow(main);
        // Waits for the fourth row's name, so the whole first load is shown before the test
        // touches the list.
        assertTrue(AppTestSupport.await(() -> "Wang Lei".equals(text(reminder, R.id.xrlv_maternity_list, 3, R.id.tv_name))));
        return reminder;
    }

    private JsonObject last(String table) {
        JsonArray rows = server.db().getAsJsonArray(table);
        // The last element is the most recently added record; an empty table makes get(-1) throw.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void remindsTheChosenPregnantWomenWithATemplate() {
        ReminderActivity reminder = openReminder();
        // Four pregnant women are listed before any search or filter.
        assertEquals(4, rows(reminder, R.id.xrlv_maternity_list));
        search(reminder, "Anna");
        // Searching for Anna narrows the list to one row.
        assertTrue(AppTestSupport.await(() -> rows(reminder, R.id.xrlv_maternity_list) == 1));
        search(reminder, "");
        assertTrue(AppTestSupport.await(() -> rows(reminder, R.id.xrlv_maternity_list) == 4));

        // the filter offers the studio organisation's village committees (groups: committees, levels, weeks, status)
        reminder.findViewById(R.id.tv_filter).performClick();
        // The filter opens as a PopupWindow, which is found through the application's shadow
        // rather than the activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView groups = (ListView) popup.getContentView().findViewById(R.id.listview);
        // Four groups, the first being the committees group read below.
        assertEquals(4, groups.getAdapter().getCount());
        SkuFlowLayout committees = (SkuFlowLayout) groups.getAdapter().getView(0, null, groups).findViewById(R.id.layout_property);
        // Three chips, the second of which is North Gate Committee.
        assertEquals(3, committees.getChildCount());
        CheckBox north = (CheckBox) committees.getChildAt(1);
        assertEquals("North Gate Committee", north.getText().toString());
        north.performClick();
        assertTrue(north.isChecked());
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        // With North Gate Committee ticked and confirmed, all four women still show.
        assertTrue(AppTestSupport.await(() -> rows(reminder, R.id.xrlv_maternity_list) == 4));

        reminder.findViewById(R.id.tv_next).performClick();
        // Next with no one ticked starts no activity.
        assertEquals(null, shadowOf(reminder).getNextStartedActivity()); // nobody chosen yet
        tap(reminder, R.id.xrlv_maternity_list, 0);
        tap(reminder, R.id.xrlv_maternity_list, 1);
        // The tapped row is awaited again because the taps can rebind the list's rows.
        assertTrue(AppTestSupport.await(() -> row(reminder, R.id.xrlv_maternity_list, 1) != null));
        // Row 1's checkbox is ticked after the tap on that row.
        assertTrue(((CheckBox) row(reminder, R.id.xrlv_maternity_list, 1).findViewById(R.id.cb_check)).isChecked());
        reminder.findViewById(R.id.tv_next).performClick();
        SendReminderActivity send = (SendReminderActivity) AppTestSupport.follow(reminder);
        // The send screen lists the two chosen names, joined by a comma.
        assertEquals("张晓梅,Anna Chen", ((TextView) send.findViewById(R.id.name)).getText().toString());

        send.findViewById(R.id.btn_send).performClick();
        // Sending with an empty message is refused with a toast, and nothing is sent.
        assertEquals("发送的消息不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run, so the next click on this screen is taken.
        shadowOf(Looper.getMainLooper()).idle();

        send.findViewById(R.id.rl_template).performClick();
        SendMsgListActivity pick = (SendMsgListActivity) AppTestSupport.follow(send);
        assertTrue(AppTestSupport.await(() -> "Remember to bring your maternity handbook.".equals(text(pick, R.id.xrlv_msg_list, 1, R.id.tv_title))));
        row(pick, R.id.xrlv_msg_list, 1).performClick();
        // The template screen's result code and intent are passed to the send screen by hand,
        // which fills the message box from them.
        shadowOf(send).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Remember to bring your maternity handbook.", ((EditText) send.findViewById(R.id.ed_txt)).getText().toString());

        send.findViewById(R.id.btn_send).performClick();
        // The send screen closes once the send has gone through.
        assertTrue(AppTestSupport.await(send::isFinishing));
        // The newest group message in the stub carries the two chosen patients' account ids, in
        // the same order as the names above.
        assertEquals("3501,3502", last("groupMessages").get("accountIds").getAsString());

        // the reminder just sent heads the history
        reminder.findViewById(R.id.tv_history).performClick();
        ReminderHistoryActivity history = (ReminderHistoryActivity) AppTestSupport.follow(reminder);
        // Two rows: the record already in the stub plus the one just sent, which comes first.
        assertTrue(AppTestSupport.await(() -> rows(history, R.id.history_list) == 2));
        assertEquals("Remember to bring your maternity handbook.", text(history, R.id.history_list, 0, R.id.tv_content));
    }

    @Test
    public void historyOpensARemindersDetailPage() {
        ReminderActivity reminder = openReminder();
        reminder.findViewById(R.id.tv_history).performClick();
        ReminderHistoryActivity history = (ReminderHistoryActivity) AppTestSupport.follow(reminder);
        assertTrue(AppTestSupport.await(() -> "Your 30-week check is due on Monday.".equals(text(history, R.id.history_list, 0, R.id.tv_content))));
        // Each history row also shows its send time.
        assertEquals("2026-12-01 09:00", text(history, R.id.history_list, 0, R.id.tv_time));

        row(history, R.id.history_list, 0).performClick();
        // The detail screen's start is read from the application's shadow, not from the history
        // activity's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceListWebActivity.class.getName(), detail.getComponent().getClassName());
        // The url extra holds a page key, not a full address; recordId is the tapped record's id
        // as a string.
        assertEquals("msgDetailVoucher", detail.getStringExtra("url"));
        assertEquals("1", detail.getStringExtra("recordId"));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp") // ten rows overflow the list
    public void historyLoadsItsNextPageBelowTheFirst() {
        // Eleven copies of the first record with recordIds 2 to 12 make 12 records: a first page
        // of 10 and a second of 2.
        JsonArray sent = server.db().getAsJsonArray("groupMessages");
        for (int i = 2; i <= 12; i++) {
            JsonObject copy = sent.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("recordId", i);
            sent.add(copy);
        }
        main.startActivity(new Intent(main, ReminderHistoryActivity.class));
        ReminderHistoryActivity history = (ReminderHistoryActivity) AppTestSupport.follow(main);
        // Only the first page of 10 is shown at first.
        assertTrue(AppTestSupport.await(() -> rows(history, R.id.history_list) == 10));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_list);
        // Header at 0 and rows at 1 to 10 put the footer at 11, so this scrolls the list to its
        // end.
        list.scrollToPosition(11);
        // Runs pending main-thread work so the scrolled list lays out its last positions before
        // the scroll-state call.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle scroll state is reported by hand, because scrollToPosition jumps without
        // passing through any scroll state.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 10 + 2: the second page is appended below the first.
        assertTrue(AppTestSupport.await(() -> rows(history, R.id.history_list) == 12));
    }

    @Test
    public void picksATemplateForTheH5Page() {
        // Starts the template picker for a result with request code 2, passing type 0.
        ARouter.getInstance().build("/home/sendMsgList").withString("type", "0").navigation(main, 2);
        SendMsgListActivity pick = (SendMsgListActivity) AppTestSupport.follow(main);
        assertTrue(AppTestSupport.await(() -> "The clinic is closed on Sunday.".equals(text(pick, R.id.xrlv_msg_list, 0, R.id.tv_title))));
        // Only one template of the stub is listed for type 0.
        assertEquals(1, rows(pick, R.id.xrlv_msg_list));

        row(pick, R.id.xrlv_msg_list, 0).performClick();
        // Tapping a template closes the picker at once.
        assertTrue(pick.isFinishing());
        assertEquals(2, shadowOf(pick).getResultCode());
        // The chosen template's text is returned in the content extra.
        assertEquals("The clinic is closed on Sunday.", shadowOf(pick).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void createsEditsAndDeletesTemplates() {
        // The template management screen, for type 0.
        ARouter.getInstance().build("/home/compileSendMsg").withString("type", "0").navigation();
        CompileSendMsgActivity templates = (CompileSendMsgActivity) AppTestSupport.follow(main);
        assertTrue(AppTestSupport.await(() -> "The clinic is closed on Sunday.".equals(text(templates, R.id.xrlv_msg_list, 0, R.id.tv_title))));

        templates.findViewById(R.id.creat_msg).performClick();
        CreatSendMsgActivity create = (CreatSendMsgActivity) AppTestSupport.follow(templates);
        create.findViewById(R.id.btn_save).performClick();
        // Saving an empty template is refused with a toast.
        assertEquals("模板内容不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        ((EditText) create.findViewById(R.id.ed_txt)).setText("Fasting blood test at 8 am.");
        create.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.await(create::isFinishing));
        // The create screen's result code is passed back with no intent, which makes the list
        // reload.
        shadowOf(templates).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), null);
        // The new template is listed below the one already there.
        assertTrue(AppTestSupport.await(() -> "Fasting blood test at 8 am.".equals(text(templates, R.id.xrlv_msg_list, 1, R.id.tv_title))));

        // Tapping a template opens the same editing screen with that template filled in.
        row(templates, R.id.xrlv_msg_list, 1).performClick();
        CreatSendMsgActivity edit = (CreatSendMsgActivity) AppTestSupport.follow(templates);
        EditText content = (EditText) edit.findViewById(R.id.ed_txt);
        assertEquals("Fasting blood test at 8 am.", content.getText().toString());
        // The text starts read-only; btn_compile makes it editable.
        assertFalse(content.isFocusable());
        edit.findViewById(R.id.btn_compile).performClick();
        // Lets the main looper run, so the save click below is taken.
        shadowOf(Looper.getMainLooper()).idle();
        content.setText("Fasting blood test at 7 am.");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.await(edit::isFinishing));
        // Handing back the result again reloads the list, which now shows the edited text in the
        // same row.
        shadowOf(templates).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertTrue(AppTestSupport.await(() -> "Fasting blood test at 7 am.".equals(text(templates, R.id.xrlv_msg_list, 1, R.id.tv_title))));
        // Counts all templates in the stub, of every type, not only the rows listed here.
        assertEquals(5, server.db().getAsJsonArray("messageTemplates").size());

        row(templates, R.id.xrlv_msg_list, 0).findViewById(R.id.delete).performClick();
        // Deleting needs the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> rows(templates, R.id.xrlv_msg_list) == 1));
        assertEquals("Fasting blood test at 7 am.", text(templates, R.id.xrlv_msg_list, 0, R.id.tv_title));
        // The deleted template is gone from the stub, not only from the list.
        assertFalse(server.db().getAsJsonArray("messageTemplates").toString().contains("closed on Sunday"));
    }

    @Test
    @Config(qualifiers = "land") // a page of templates fills the screen held sideways
    public void backFromATemplateAfterTheSecondPageListsEachTemplateOnce() {
        // Eleven copies of template 2 with ids 5 to 15 and distinct texts, so together with the
        // one template already listed the screen has 12: a page of 10, then 2.
        JsonArray templates = server.db().getAsJsonArray("messageTemplates");
        for (int i = 5; i <= 15; i++) {
            JsonObject copy = templates.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", i);
            copy.addProperty("templateContent", "Week " + i + ": please come to the clinic for your antenatal check.");
            templates.add(copy);
        }
        ARouter.getInstance().build("/home/compileSendMsg").withString("type", "0").navigation();
        CompileSendMsgActivity screen = (CompileSendMsgActivity) AppTestSupport.follow(main);
        assertTrue(AppTestSupport.await(() -> rows(screen, R.id.xrlv_msg_list) == 10));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xrlv_msg_list);
        // Position 11 is the footer after the header and ten rows, so this scrolls the list to its
        // end before the load-more check.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppTestSupport.await(() -> rows(screen, R.id.xrlv_msg_list) == 12));

        // Tapping row 9, the last of the first page, starts the editing screen for a result.
        tap(screen, R.id.xrlv_msg_list, 9);
        // A cancelled result is handed back, as when the user presses back from the template.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Waits for the requests that the returning screen makes to be answered.
        AppTestSupport.awaitAnswers();
        // After the reload the list holds the first page of 10 again, with no template listed
        // twice.
        assertEquals(10, rows(screen, R.id.xrlv_msg_list));
    }

    @Test
    public void choosesRecipientsByNameAndByLabelForTheH5Page() {
        // Opens the H5 mass-send page.
        ServiceListWebActivity web = (ServiceListWebActivity) open("/webservice/web", "massSend");
        WebView page = (WebView) web.findViewById(R.id.ww_management);
        ((ServiceListWebActivity.PushTagBridge) shadowOf(page).getJavascriptInterface("androidPushTag")).pushTag();
        SendMsgPeopleActivity people = (SendMsgPeopleActivity) AppTestSupport.follow(web);
        ExpandableListView labels = (ExpandableListView) people.findViewById(R.id.expand_list);
        // the patients, then the system labels and the doctor's own labels (hidden till asked for)
        assertTrue(AppTestSupport.await(() -> rows(people, R.id.xrlv_assistant_list) == 6 && text(people, R.id.xrlv_assistant_list, 5, R.id.name) != null
                && labels.getExpandableListAdapter().getGroupCount() == 4));
        // Patients are listed by name, starting with Anna Chen.
        assertEquals("Anna Chen", text(people, R.id.xrlv_assistant_list, 0, R.id.name));
        assertEquals("赵敏", text(people, R.id.xrlv_assistant_list, 5, R.id.name));
        people.findViewById(R.id.btn_next).performClick();
        // Next with no one ticked is refused with a toast and does not close the screen.
        assertEquals("请至少选择一个患者", ShadowToast.getTextOfLatestToast());

        SideBar sideBar = (SideBar) people.findViewById(R.id.side_bar);
        long now = SystemClock.uptimeMillis();
        // The test treats the side bar as 27 equal bands: y at 25.5/27 of its height lands midway
        // through the 26th, which the assertion below shows is Z.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", ((TextView) people.findViewById(R.id.tv_dialog)).getText().toString());
        search(people, "Wang");
        // While a name search is active, the label groups are emptied.
        assertTrue(AppTestSupport.await(() -> rows(people, R.id.xrlv_assistant_list) == 1 && labels.getExpandableListAdapter().getGroupCount() == 0));
        assertEquals("Wang Lei", text(people, R.id.xrlv_assistant_list, 0, R.id.name));

        // by label: system labels first, then the doctor's own labels, each with its members
        search(people, "");
        assertTrue(AppTestSupport.await(() -> rows(people, R.id.xrlv_assistant_list) == 6));
        // Opens the chooser's mode dialog, whose group entry switches to choosing by label.
        people.findViewById(R.id.txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.group).performClick();
        assertEquals(View.VISIBLE, labels.getVisibility());
        assertTrue(AppTestSupport.await(() -> labels.getExpandableListAdapter().getGroupCount() == 4));
        ExpandableListAdapter adapter = labels.getExpandableListAdapter();
        View highRisk = adapter.getGroupView(0, false, null, labels);
        assertEquals("High risk", ((TextView) highRisk.findViewById(R.id.tag)).getText().toString());
        // Groups 0 and 1 are system labels.
        assertEquals("系统标签", ((TextView) highRisk.findViewById(R.id.tv_label)).getText().toString());
        View twins = adapter.getGroupView(2, false, null, labels);
        assertEquals("Twins", ((TextView) twins.findViewById(R.id.tag)).getText().toString());
        // Groups 2 and 3 are the doctor's own labels.
        assertEquals("自定义标签", ((TextView) twins.findViewById(R.id.tv_label)).getText().toString());
        // Twins has two members.
        assertEquals(2, adapter.getChildrenCount(2));
        // Anna, then High risk, then 张晓梅 ticked one by one; unticking Twins and High risk leaves nobody chosen
        adapter.getChildView(2, 1, false, null, labels).findViewById(R.id.rl_people).performClick();
        adapter.getGroupView(0, false, null, labels).findViewById(R.id.rl_item).performClick();
        adapter.getChildView(2, 0, false, null, labels).findViewById(R.id.rl_people).performClick();
        adapter.getGroupView(2, false, null, labels).findViewById(R.id.rl_item).performClick();
        adapter.getGroupView(0, false, null, labels).findViewById(R.id.rl_item).performClick();
        // a member of Gestational diabetes ticked, then the label (the member twice), then both members unticked
        adapter.getChildView(3, 0, false, null, labels).findViewById(R.id.rl_people).performClick();
        adapter.getGroupView(3, false, null, labels).findViewById(R.id.rl_item).performClick();
        adapter.getChildView(3, 0, false, null, labels).findViewById(R.id.rl_people).performClick();
        adapter.getChildView(3, 1, false, null, labels).findViewById(R.id.rl_people).performClick();
        // Ticks Twins through the group view built earlier. With everything else unticked by the
        // steps above, its two members are the ones sent back.
        twins.findViewById(R.id.rl_item).performClick();

        people.findViewById(R.id.btn_next).performClick();
        assertTrue(people.isFinishing());
        // Result code 3 and the result intent are handed to the web page's activity.
        assertEquals(3, shadowOf(people).getResultCode());
        shadowOf(web).receiveResult(people.getIntent(), 3, shadowOf(people).getResultIntent());
        // The page receives the chosen account ids and names through a tagIdAndName JavaScript
        // call.
        assertEquals("tagIdAndName('3501,3502','张晓梅,Anna Chen')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void pushesAHealthPackageToTheChosenPatients() {
        // Opens the health package list.
        ARouter.getInstance().build("/health/service").navigation();
        Activity packages = AppTestSupport.follow(main);
        RecyclerView list = (RecyclerView) packages.findViewById(R.id.mSjkgXRecyclerView);
        // before the packages arrive, position 1 is the list's footer
        assertTrue(AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_share) != null));
        // Shares the first package, at position 1 after the header.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_share).performClick();
        SendMsgPeopleActivity people = (SendMsgPeopleActivity) AppTestSupport.follow(packages);
        // In this share mode the chooser shows a cancel button.
        assertEquals(View.VISIBLE, people.findViewById(R.id.btn_cancel).getVisibility());
        // Row 1 is Bella Zhou, the patient ticked at the end.
        assertTrue(AppTestSupport.await(() -> "Bella Zhou".equals(text(people, R.id.xrlv_assistant_list, 1, R.id.name))));
        // 张晓梅, then all of Z and none of it: nobody is chosen
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_people);
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_item);
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_item);
        people.findViewById(R.id.btn_next).performClick();
        // Ticking a letter group twice after one of its members leaves nobody chosen, so Next is
        // refused.
        assertEquals("请至少选择一个患者", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run, so the next taps are taken.
        shadowOf(Looper.getMainLooper()).idle();
        // 张晓梅, all of Z, then 张晓梅 and 赵敏 unticked: nobody is chosen again
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_people);
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_item);
        tap(people, R.id.xrlv_assistant_list, 4, R.id.rl_people);
        tap(people, R.id.xrlv_assistant_list, 5, R.id.rl_people);
        // Waits for row 1 again, since the taps above can rebind the list's rows.
        assertTrue(AppTestSupport.await(() -> row(people, R.id.xrlv_assistant_list, 1) != null));

        // Ticks Bella Zhou alone.
        row(people, R.id.xrlv_assistant_list, 1).findViewById(R.id.rl_people).performClick();
        people.findViewById(R.id.btn_next).performClick();
        // Sharing needs the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(people::isFinishing));
        // The stub records the shared package's id and Bella Zhou's account id.
        assertEquals("P1", last("packageShares").get("packageId").getAsString());
        assertEquals("3506", last("packageShares").get("accountIds").getAsString());
    }

    private Activity open(String path, String url) {
        // Routes to path with url as the url extra; follow then returns the started screen.
        ARouter.getInstance().build(path).withString("url", url).navigation();
        return AppTestSupport.follow(main);
    }
}
