/*
 * Exercises the patient-label screens end to end against a backend started for each test. It
 * covers listing custom and system labels, swipe-deleting, creating and editing labels with
 * members picked across the picker's tabs, viewing a system label, multi-selecting labels for a
 * result, and the older member picker's bus posts. Private helpers open the labels page, map label
 * indexes to rows, read laid-out words, and look up tags and their members in the backend's JSON
 * store. With them each test checks both what the screens show and what the backend now holds.
 */
package com.melvanor.agent.doctor.address;

import static com.melvanor.agent.doctor.address.AddressTestSupport.await;
import static com.melvanor.agent.doctor.address.AddressTestSupport.follow;
import static com.melvanor.agent.doctor.address.AddressTestSupport.openPatientsTab;
import static com.melvanor.agent.doctor.address.AddressTestSupport.row;
import static com.melvanor.agent.doctor.address.AddressTestSupport.tap;
import static com.melvanor.agent.doctor.address.AddressTestSupport.tapRow;
import static com.melvanor.agent.doctor.address.AddressTestSupport.text;
import static com.melvanor.agent.doctor.address.AddressTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Patient labels: browse, delete, create with members, edit, pick members, multi-select. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LabelsTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = AddressTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AddressTestSupport.stop(server);
    }

    /** The patients tab on its labels page, once custom and system labels show. */
    private static MainActivity openLabels() {
        MainActivity main = openPatientsTab();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        RecyclerView system = (RecyclerView) main.findViewById(R.id.rlv_system_label);
        // Row 0 of the custom list is its header, so row 2 is the second custom label; the wait
        // ends once both custom labels and both system labels are bound.
        await(() -> text(main.findViewById(R.id.rlv_label), 2, R.id.label_name) != null && system.getChildCount() == 2);
        return main;
    }

    /** A custom label's row: the list's own header (new label, system labels) comes first. */
    private static View label(MainActivity main, int i) {
        // label(main, 0) is row 1, the first custom label.
        return row(main.findViewById(R.id.rlv_label), i + 1);
    }

    /** The word a row shows, once laid out: its first child's text, or null if it shows none. */
    private static String word(View row) {
        View word = ((ViewGroup) row).getChildAt(0);
        // A zero width means the view has not been laid out or takes no space, so its text counts
        // as not shown.
        return word == null || word.getWidth() == 0 ? null : ((TextView) word).getText().toString();
    }

    private JsonObject tag(String name) {
        // Returns the first tag with exactly that groupName, or null once it is deleted or if it
        // never existed.
        for (JsonElement t : server.db().getAsJsonArray("patientTags")) {
            if (t.getAsJsonObject().get("groupName").getAsString().equals(name)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private List<Integer> members(String tagId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement p : server.db().getAsJsonArray("patients")) {
            // Matching the quoted id against the tags array's JSON text keeps "tag-1" from also
            // matching "tag-10". Ids come back in the backend's patient order.
            if (p.getAsJsonObject().getAsJsonArray("tags").toString().contains("\"" + tagId + "\"")) {
                ids.add(p.getAsJsonObject().get("userId").getAsInt());
            }
        }
        return ids;
    }

    /** The page fragment of the given class inside the picking screen. */
    private static View page(FragmentActivity pick, Class<?> cls) {
        for (Fragment f : pick.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that class, or null if the page is not attached yet.
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** A finger sliding the row to the left, as to show its delete button. */
    private static void swipeLeft(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // Presses 20px in from the list's right edge at the row's vertical centre, moves 60px left
        // every 20ms five times, and lifts 300px left of the start at 200ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    @Test
    public void labelsAreBrowsedAndACustomOneIsSwipedAway() {
        MainActivity main = openLabels();
        // Each label row shows its name followed by its member count in parentheses.
        assertEquals("Twins(2)", ((TextView) label(main, 0).findViewById(R.id.label_name)).getText().toString());
        assertEquals("Gestational diabetes(2)", ((TextView) label(main, 1).findViewById(R.id.label_name)).getText().toString());
        RecyclerView system = (RecyclerView) main.findViewById(R.id.rlv_system_label);
        assertEquals("High risk(2)", ((TextView) system.getChildAt(0).findViewById(R.id.label_name)).getText().toString());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.rlv_label);
        View twins = label(main, 0);
        swipeLeft(list, twins);
        await(() -> true);
        View delete = twins.findViewById(R.id.delete);
        // A delete button whose left edge lies inside the row has been revealed by the swipe.
        assertTrue(delete.getLeft() < twins.getWidth());
        delete.performClick();
        // The deletion reaches the backend: the tag is gone and no patient still carries its id.
        assertTrue(await(() -> tag("Twins") == null));
        assertEquals(0, members("tag-1").size());
        // The list rebinds with four items, and the remaining custom label moves up into the first
        // label row.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 4 && label(main, 0) != null));
        assertEquals("Gestational diabetes(2)", ((TextView) label(main, 0).findViewById(R.id.label_name)).getText().toString());
    }

    @Test
    public void aReloadWithNoLabelsLeftClearsTheirRows() {
        MainActivity main = openLabels();
        // Index 1 is removed before index 0, so the second removal still targets the other
        // original label.
        server.db().getAsJsonArray("patientTags").remove(1);
        server.db().getAsJsonArray("patientTags").remove(0);
        EventBus.getDefault().post("updateLabel");
        // The first label's position now holds a bare TextView instead of a label row, so no old
        // label rows remain.
        assertTrue(await(() -> label(main, 0) instanceof TextView));
    }

    @Test
    public void aLabelUpdateHeldFromBeforeLeavesNoLoadingDialogShowing() {
        // Posted sticky, so it reaches any subscriber that registers later, including the screens
        // opened below.
        EventBus.getDefault().postSticky("updateLabel");
        openLabels();
        Activity labels = Robolectric.buildActivity(LabelActivity.class, new Intent().putExtra("tag", "3")).setup().get();
        assertTrue(await(() -> "Gestational diabetes(2)".equals(text(labels.findViewById(R.id.rlv_label), 1, R.id.label_name))));
        // getShownDialogs lists every dialog shown so far; each one must be closed once the list
        // has loaded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void aLabelIsCreatedWithMembersPickedFromTheTabs() {
        MainActivity main = openLabels();
        main.findViewById(R.id.new_label).performClick();
        Activity create = follow(main);
        assertEquals("Back", word(create.findViewById(R.id.rollback)));
        assertEquals("Add members", word(create.findViewById(R.id.add_people)));
        tap(create, R.id.txt);
        // Saving with no members is refused with a toast and goes no further.
        assertEquals("标签成员不能为空", ShadowToast.getTextOfLatestToast());

        AppTestSupport.HandlerFailures failures = new AppTestSupport.HandlerFailures();
        // Exceptions thrown inside bus subscribers are collected here instead of failing the test
        // at once; they are checked at the end.
        EventBus.getDefault().register(failures);
        tap(create, R.id.add_people);
        FragmentActivity pick = (FragmentActivity) follow(create);
        View all = page(pick, LabelAddAllPatientFragment.class);
        await(() -> text(all.findViewById(R.id.xrlv_assistant_list), 0, R.id.name) != null);
        // The first patient on the All tab is picked before any search.
        tapRow(all.findViewById(R.id.xrlv_assistant_list), 0);
        EditText search = (EditText) pick.findViewById(R.id.et_patient_name);
        search.setText("Bella");
        // The done action runs the search; the wait ends when the first row shows the matching
        // patient, who is then picked as well.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(await(() -> "Bella Zhou".equals(text(all.findViewById(R.id.xrlv_assistant_list), 0, R.id.name))));
        tapRow(all.findViewById(R.id.xrlv_assistant_list), 0);
        ((TabLayout) pick.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View fresh = page(pick, LabelAddNewPatientFragment.class).findViewById(R.id.xrlv_new_patient_list);
        await(() -> text(fresh, 2, R.id.name) != null);
        // The third row of the new-patients tab is picked.
        tapRow(fresh, 2);
        ((TabLayout) pick.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View today = page(pick, LabelAddTodayPatientFragment.class).findViewById(R.id.xrlv_new_patient_list);
        // The wait names the patient expected in row 1, so the tap lands on a loaded row.
        await(() -> "Zhang Min".equals(text(today, 1, R.id.name)));
        tapRow(today, 1);
        tap(pick, R.id.txt);
        assertTrue(pick.isFinishing());
        // Back on the create screen the count reads 4, one for each pick across the three tabs.
        assertEquals("4)", ((TextView) create.findViewById(R.id.txt_lable_count)).getText().toString());

        type(create, R.id.et_lable_name, "Twins");
        tap(create, R.id.txt);
        // A name that an existing label already uses is refused with its own toast.
        assertEquals("已有当前标签", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_lable_name, "");
        tap(create, R.id.txt);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // Neither refused save created anything: the backend still holds three tags.
        assertEquals(3, server.db().getAsJsonArray("patientTags").size());

        type(create, R.id.et_lable_name, "Clinic");
        tap(create, R.id.txt);
        // A fresh name saves and closes the screen.
        assertTrue(await(create::isFinishing));
        List<Integer> members = members(tag("Clinic").get("idUuid").getAsString());
        assertEquals(4, members.size());
        // All four picks, including the one from the today tab, are stored as members of the new
        // tag.
        assertTrue(members.contains(502) && members.contains(506) && members.contains(504) && members.contains(4001));
        // the list counts the studio's own patients: today's visitor Zhang Min is not yet one
        assertTrue(await(() -> "Clinic(3)".equals(text(main.findViewById(R.id.rlv_label), 3, R.id.label_name))));
        // each handler took only its own list, and nothing is left on the bus for the next new label
        main.findViewById(R.id.new_label).performClick();
        // Opening the create screen again would surface any bus event left over from the first
        // one.
        follow(main);
        // No subscriber threw at any point during the flow.
        assertEquals(new ArrayList<>(), failures.thrown);
    }

    @Test
    public void aLabelIsRenamedAndItsMembersChanged() {
        MainActivity main = openLabels();
        label(main, 0).findViewById(R.id.rl_main).performClick();
        Activity edit = follow(main);
        RecyclerView members = (RecyclerView) edit.findViewById(R.id.xrlv_albelass_list);
        // Waiting on row 1 makes sure both current members are bound before row 0 is read.
        assertTrue(await(() -> "张晓梅".equals(text(members, 1, R.id.name))));
        assertEquals("Anna Chen", text(members, 0, R.id.name));

        row(members, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the long-press dialog removes that member, and the count drops to 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals("1)", ((TextView) edit.findViewById(R.id.txt_lable_count)).getText().toString());

        AppTestSupport.HandlerFailures failures = new AppTestSupport.HandlerFailures();
        EventBus.getDefault().register(failures);
        tap(edit, R.id.add_people);
        FragmentActivity pick = (FragmentActivity) follow(edit);
        View all = page(pick, LabelAddAllPatientFragment.class).findViewById(R.id.xrlv_assistant_list);
        await(() -> text(all, 1, R.id.name) != null);
        // The picked All-tab patient's name is kept so that row can be found and removed later.
        String extra = text(all, 1, R.id.name);
        tapRow(all, 1);
        ((TabLayout) pick.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View fresh = page(pick, LabelAddNewPatientFragment.class).findViewById(R.id.xrlv_new_patient_list);
        await(() -> text(fresh, 2, R.id.name) != null);
        tapRow(fresh, 2);
        tap(pick, R.id.txt);
        // One kept member plus two picks gives 3.
        assertEquals("3)", ((TextView) edit.findViewById(R.id.txt_lable_count)).getText().toString());
        assertEquals(new ArrayList<>(), failures.thrown);
        // one added and taken out again before the save is not saved
        for (int i = 0; i < 3; i++) {
            // Only the row showing the kept name is long-pressed, so the dialog confirmed next
            // belongs to it.
            if (extra.equals(text(members, i, R.id.name))) {
                row(members, i).performLongClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals("2)", ((TextView) edit.findViewById(R.id.txt_lable_count)).getText().toString());

        type(edit, R.id.et_lable_name, "Twins 2026");
        tap(edit, R.id.txt);
        assertTrue(await(edit::isFinishing));
        // Renaming keeps the tag's id.
        assertEquals("tag-1", tag("Twins 2026").get("idUuid").getAsString());
        List<Integer> now = members("tag-1");
        assertEquals(2, now.size());
        // The saved members are the one kept from the start and the new-tab pick. The removed
        // original and the patient added and then removed are both absent.
        assertTrue(now.contains(501) && now.contains(504));
    }

    @Test
    public void aSystemLabelShowsItsMembers() {
        MainActivity main = openLabels();
        RecyclerView system = (RecyclerView) main.findViewById(R.id.rlv_system_label);
        system.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Activity members = follow(main);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.xrlv_albelass_list);
        assertTrue(await(() -> "张晓梅".equals(text(list, 1, R.id.name))));
        assertEquals("Bella Zhou", text(list, 0, R.id.name));
        assertEquals("张晓梅", text(list, 1, R.id.name));
        // The system label's name fills the name field, which cannot take focus and so cannot be
        // edited.
        assertEquals("High risk", ((EditText) members.findViewById(R.id.et_lable_name)).getText().toString());
        assertTrue(!members.findViewById(R.id.et_lable_name).isFocusable());
    }

    @Test
    public void labelsAreMultiSelectedAndReturned() {
        AddressTestSupport.loginToMain();
        // Built straight from an intent carrying the "tag" extra, without going through the main
        // screen.
        Activity labels = Robolectric.buildActivity(LabelActivity.class, new Intent().putExtra("tag", "3")).setup().get();
        RecyclerView list = (RecyclerView) labels.findViewById(R.id.rlv_label);
        assertTrue(await(() -> "Gestational diabetes(2)".equals(text(list, 1, R.id.label_name))));
        tap(labels, R.id.txt);
        // Confirming with nothing picked is refused with a toast.
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.rl_main).performClick();
        await(() -> true);
        row(list, 1).findViewById(R.id.rl_main).performClick();
        tap(labels, R.id.txt);
        // Result code 1 carries the ids and the names, each joined by commas in list order.
        assertEquals(1, shadowOf(labels).getResultCode());
        assertEquals("tag-1,tag-2", shadowOf(labels).getResultIntent().getStringExtra("tagId"));
        assertEquals("Twins,Gestational diabetes", shadowOf(labels).getResultIntent().getStringExtra("tagName"));
    }

    @Test
    public void aDeletedLabelTakesItsPickWithIt() {
        AddressTestSupport.loginToMain();
        Activity labels = Robolectric.buildActivity(LabelActivity.class, new Intent().putExtra("tag", "3")).setup().get();
        RecyclerView list = (RecyclerView) labels.findViewById(R.id.rlv_label);
        assertTrue(await(() -> "Gestational diabetes(2)".equals(text(list, 1, R.id.label_name))));
        row(list, 1).findViewById(R.id.rl_main).performClick();
        await(() -> true);
        // Deleting the unpicked first label shifts the picked one up to row 0, and it is still
        // checked.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertTrue(await(() -> "Gestational diabetes(2)".equals(text(list, 0, R.id.label_name))));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.is_check)).isChecked());
        row(list, 0).findViewById(R.id.delete).performClick();
        tap(labels, R.id.txt);
        // After the picked label is deleted too, nothing is chosen, so confirming sets no result
        // intent.
        assertNull(shadowOf(labels).getResultIntent());
    }

    @Test
    public void allArePickedAndUnpickedWhenNoMembersAreHandedIn() {
        AddressTestSupport.loginToMain();
        // Built with no intent extras, so no members are handed in.
        FragmentActivity pick = Robolectric.buildActivity(LabelAddPeopleActivity.class).setup().get();
        for (Class<?> cls : new Class<?>[]{LabelAddTodayPatientFragment.class, LabelAddNewPatientFragment.class}) {
            ((TabLayout) pick.findViewById(R.id.tab_layout)).getTabAt(cls == LabelAddTodayPatientFragment.class ? 1 : 2).select();
            // Tab 1 holds the today page and tab 2 the new-patients page, as the ternary above
            // maps them.
            View tab = page(pick, cls);
            assertTrue(await(() -> text(tab.findViewById(R.id.xrlv_new_patient_list), 1, R.id.name) != null));
            CheckBox all = (CheckBox) tab.findViewById(R.id.item_ischecks);
            // The first tap on select-all checks the box and the second clears it.
            tab.findViewById(R.id.all_select).performClick();
            assertTrue(all.isChecked());
            tab.findViewById(R.id.all_select).performClick();
            assertTrue(!all.isChecked());
        }
    }

    /** Catches what the older member-picking screen posts. */
    public static class Picks {
        /**
         * Holds the lists in the order they were posted.
         */
        final List<Object> lists = new ArrayList<>();

        /**
         * Generic erasure lets this receive any posted ArrayList, whatever its element type.
         */
        @Subscribe
        public void on(ArrayList<?> list) {
            lists.add(list);
        }
    }

    @Test
    public void theOlderPickerReturnsPicksAndRemovals() {
        AddressTestSupport.loginToMain();
        TagByPatientBean.ResBean.ListBean member = new TagByPatientBean.ResBean.ListBean();
        member.setUserId(502);
        ArrayList<TagByPatientBean.ResBean.ListBean> chosen = new ArrayList<>();
        chosen.add(member);
        // The handed-in member 502 should show as already picked.
        Activity pick = Robolectric.buildActivity(AddComPilePeopleActivity.class, new Intent().putExtra("selectPeople", chosen)).setup().get();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.xrlv_assistant_list);
        assertTrue(await(() -> "Bella Zhou".equals(text(list, 1, R.id.name))));
        // Row 0 is the handed-in member, already checked.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_ischecks)).isChecked());
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        // Tapping row 0 unpicks the handed-in member, and tapping row 1 picks another patient.
        tapRow(list, 0);
        tapRow(list, 1);
        tap(pick, R.id.txt);
        assertTrue(pick.isFinishing());
        // The first posted list holds the new picks as SelectAddPatientBean (user 506). The second
        // holds the removed member as a plain id, 502.
        assertEquals(506, ((SelectAddPatientBean) ((List<?>) picks.lists.get(0)).get(0)).getUserId());
        assertEquals(502, ((List<?>) picks.lists.get(1)).get(0));
    }
}
