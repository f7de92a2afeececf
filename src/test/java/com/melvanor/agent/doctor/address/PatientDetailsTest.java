/*
 * Robolectric tests that drive the address module's single-patient screens against a BackendStub,
 * whose in-memory JSON db each test both reads from and writes to. Each test logs in and opens a
 * screen, either by route or by building the activity directly. It then acts through the
 * AddressTestSupport helpers and checks toasts, list rows, or the stub's "patients", "patientTags"
 * and "reminds" arrays. setUp starts a fresh stub for every test and tearDown stops it, so db
 * edits made in one test are not seen by the next. The patient and remind helpers read back the
 * rows the app wrote.
 */
package com.melvanor.agent.doctor.address;

import static com.melvanor.agent.doctor.address.AddressTestSupport.await;
import static com.melvanor.agent.doctor.address.AddressTestSupport.follow;
import static com.melvanor.agent.doctor.address.AddressTestSupport.openRoute;
import static com.melvanor.agent.doctor.address.AddressTestSupport.row;
import static com.melvanor.agent.doctor.address.AddressTestSupport.tap;
import static com.melvanor.agent.doctor.address.AddressTestSupport.text;
import static com.melvanor.agent.doctor.address.AddressTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** One patient's remark and phone, labels, revisit reminders and visit records. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailsTest {
    /**
     * JSON extra handed to the setLabel route: account 3503, user 503. This is the same user that
     * patient("503") reads back from the db.
     */
    private static final String LI_NA = "{\"accountId\":\"3503\",\"remarkName\":\"李娜\",\"userId\":\"503\"}";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = AddressTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AddressTestSupport.stop(server);
    }

    private JsonObject patient(String userId) {
        // Looks a patient up by position, not by id: userId 503 maps to index 503 - 501 = 2. This
        // holds only while the array lists users 501 upward in order with no gaps. Removing and
        // re-adding an entry moves it to the end and breaks the mapping.
        return server.db().getAsJsonArray("patients").get(Integer.parseInt(userId) - 501).getAsJsonObject();
    }

    /**
     * Linear scan on each row's "id" field. Returns null when no row matches, so callers that
     * chain get(...) onto the result assume the reminder exists.
     */
    private JsonObject remind(int id) {
        for (JsonElement r : server.db().getAsJsonArray("reminds")) {
            if (r.getAsJsonObject().get("id").getAsInt() == id) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void remarkNameAndPhoneAreSavedAfterTheChecks() {
        MainActivity main = AddressTestSupport.loginToMain();
        Activity remark = openRoute(main, "/address/setLabel", "json", LI_NA);
        TextView labels = (TextView) remark.findViewById(R.id.txt_lable);
        // The label text arrives asynchronously, so the test polls for it first. The phone field
        // is only asserted after that wait.
        assertTrue(await(() -> "Postpartum".equals(labels.getText().toString())));
        assertEquals("13900000503", ((EditText) remark.findViewById(R.id.ed_phone)).getText().toString());

        // Checks run in order: an empty name is refused with its own toast before the phone is
        // looked at.
        type(remark, R.id.ed_name, "");
        tap(remark, R.id.txt);
        assertEquals("备注名不能为空", ShadowToast.getTextOfLatestToast());
        type(remark, R.id.ed_name, "LiNa");
        // A five-digit phone passes the name check but fails the phone check, giving the second
        // toast. The final db values show that neither refused attempt was saved.
        type(remark, R.id.ed_phone, "12345");
        tap(remark, R.id.txt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(remark, R.id.ed_phone, "13911112222");
        tap(remark, R.id.txt);
        // The screen finishing is the signal that the save went through, so the db is read only
        // after it.
        assertTrue(await(remark::isFinishing));
        assertEquals("LiNa", patient("503").get("remarkName").getAsString());
        assertEquals("13911112222", patient("503").get("userPhone").getAsString());
    }

    /** Li Na's label screen, opened from her remark screen once both label lists are in. */
    private Activity openLabelsOfLiNa() {
        MainActivity main = AddressTestSupport.loginToMain();
        Activity remark = openRoute(main, "/address/setLabel", "json", LI_NA);
        // This wait's result is not asserted. If the labels never load, the failure shows up at
        // the assert after follow.
        await(() -> ((TextView) remark.findViewById(R.id.txt_lable)).getText().length() > 0);
        tap(remark, R.id.ll_lable);
        // follow returns the activity the tap started, which here is the label screen.
        Activity group = follow(remark);
        // Both source lists, custom and system, must show two rows before returning, so callers
        // can safely use getChildAt(0) on either.
        assertTrue(await(() -> ((RecyclerView) group.findViewById(R.id.rlv_people_setting_lable)).getChildCount() == 2
                && ((RecyclerView) group.findViewById(R.id.rlv_system_lable)).getChildCount() == 2));
        return group;
    }

    @Test
    public void customSystemAndNewLabelsAreAssigned() {
        Activity group = openLabelsOfLiNa();
        RecyclerView custom = (RecyclerView) group.findViewById(R.id.rlv_people_setting_lable);
        RecyclerView system = (RecyclerView) group.findViewById(R.id.rlv_system_lable);
        RecyclerView chosen = (RecyclerView) group.findViewById(R.id.rlv_setting_lable);
        // One chosen label before any change: the label the patient already has.
        assertEquals(1, chosen.getAdapter().getItemCount());

        custom.getChildAt(0).findViewById(R.id.cb_lable).performClick();
        system.getChildAt(0).findViewById(R.id.cb_lable).performClick();
        // Typing a name that produces the toast below does not add a row; the count of 4 further
        // down shows this.
        type(group, R.id.et_put_setting_lable, "Twins");
        tap(group, R.id.txt);
        assertEquals("已有当前标签", ShadowToast.getTextOfLatestToast());
        type(group, R.id.et_put_setting_lable, "VIP");
        tap(group, R.id.txt);
        // 4 = the one loaded label + the ticked custom label + the ticked system label + VIP.
        assertEquals(4, chosen.getAdapter().getItemCount());
        // Adding a typed label leaves the ticks in the source lists as they were.
        assertTrue(((CheckBox) custom.getChildAt(0).findViewById(R.id.cb_lable)).isChecked());

        // Tapping txt again saves, and the screen closes once the server answers.
        tap(group, R.id.txt);
        assertTrue(await(group::isFinishing));
        JsonArray tags = patient("503").getAsJsonArray("tags");
        // The ticked custom label is stored by its id "tag-1" in the patient's "tags".
        assertTrue(tags.contains(new JsonPrimitive("tag-1")));
        // The new label is created server-side as patientTags index 3, after the three seeded
        // ones. It is linked to the patient by its generated idUuid.
        assertEquals("VIP", server.db().getAsJsonArray("patientTags").get(3).getAsJsonObject().get("groupName").getAsString());
        assertTrue(tags.contains(server.db().getAsJsonArray("patientTags").get(3).getAsJsonObject().get("idUuid")));
        // The ticked system label goes to the separate "sysTags" array as "1".
        assertTrue(patient("503").getAsJsonArray("sysTags").contains(new JsonPrimitive("1")));
    }

    @Test
    public void labelsTakenOffAgainStayOffAndAFailedSaveIsSentAgain() {
        Activity group = openLabelsOfLiNa();
        RecyclerView custom = (RecyclerView) group.findViewById(R.id.rlv_people_setting_lable);
        RecyclerView system = (RecyclerView) group.findViewById(R.id.rlv_system_lable);
        RecyclerView chosen = (RecyclerView) group.findViewById(R.id.rlv_setting_lable);

        // ticked and unticked, or typed and taken out of the chosen labels: neither is saved
        custom.getChildAt(0).findViewById(R.id.cb_lable).performClick();
        // The second click unticks it, so the net change for this label is none.
        custom.getChildAt(0).findViewById(R.id.cb_lable).performClick();
        type(group, R.id.et_put_setting_lable, "VIP");
        tap(group, R.id.txt);
        // In the chosen list, position 0 is the loaded label and position 1 is VIP. Clicking VIP's
        // checkbox takes it out again.
        assertTrue(await(() -> chosen.findViewHolderForAdapterPosition(1) != null));
        chosen.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_lable).performClick();
        // Only this system tick is a net change to save.
        system.getChildAt(0).findViewById(R.id.cb_lable).performClick();

        // a save that fails keeps the changes for the next
        JsonObject liNa = patient("503");
        // With the patient gone from the db the save fails on the stub side. awaitAnswers lets
        // that request finish, so the not-finishing check is meaningful.
        server.db().getAsJsonArray("patients").remove(liNa);
        tap(group, R.id.txt);
        AppTestSupport.awaitAnswers();
        assertFalse(group.isFinishing());
        // Re-adding appends at the end, so patient("503") would no longer find it. From here the
        // test reads through the held liNa object.
        server.db().getAsJsonArray("patients").add(liNa);
        tap(group, R.id.txt);
        assertTrue(await(group::isFinishing));
        assertFalse(liNa.getAsJsonArray("tags").contains(new JsonPrimitive("tag-1")));
        assertTrue(liNa.getAsJsonArray("sysTags").contains(new JsonPrimitive("1")));
        // Still three patientTags: the VIP typed and removed again was never created.
        assertEquals(3, server.db().getAsJsonArray("patientTags").size());
    }

    @Test
    public void revisitRemindersAreListedAddedAndEdited() {
        MainActivity main = AddressTestSupport.loginToMain();
        // The reminder list is opened for patient account 3501.
        Activity minders = openRoute(main, "/address/reviewMinder", "patientAccountId", "3501");
        RecyclerView list = (RecyclerView) minders.findViewById(R.id.xrlv_minder_list);
        // Waits until a seeded reminder's date shows in row 1.
        assertTrue(await(() -> "2099-06-15".equals(text(list, 1, R.id.tv_review_date))));

        tap(minders, R.id.txt);
        Activity add = follow(minders);
        // Saving with no day set gives a toast and keeps the screen open.
        tap(add, R.id.btn_save);
        assertEquals("复诊时间不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_day, "10");
        String day = LocalDate.now().plusDays(10).toString();
        // Typing 10 fills tv_review_day with today plus 10 days. The expected value is computed
        // with LocalDate in the same way, so the test holds on any run date.
        assertEquals(day, ((TextView) add.findViewById(R.id.tv_review_day)).getText().toString());
        tap(add, R.id.btn_save);
        assertTrue(await(add::isFinishing));
        // The new reminder gets id 3, after the two seeded ones. Its day count is stored in the
        // field named "month".
        assertEquals(10, remind(3).get("month").getAsInt());
        assertEquals(day, remind(3).get("remindTime").getAsString());
        // Robolectric does not pass results back on its own. This hands the list screen the
        // request-code-1 result, after which row 2 appears.
        shadowOf(minders).receiveResult(new Intent(minders, AddReviewMinderActivity.class), 1, null);
        assertTrue(await(() -> text(list, 2, R.id.tv_review_date) != null));

        row(list, 1).performClick();
        Activity edit = follow(minders);
        // Row 1 opens reminder id 2 for editing, prefilled with its stored 14.
        assertEquals("14", ((EditText) edit.findViewById(R.id.ed_day)).getText().toString());
        type(edit, R.id.ed_day, "20");
        tap(edit, R.id.btn_save);
        assertTrue(await(edit::isFinishing));
        assertEquals(20, remind(2).get("month").getAsInt());
        // Editing updates the row in place: there are still three reminders.
        assertEquals(3, server.db().getAsJsonArray("reminds").size());
    }

    @Test
    public void visitRecordsArePaged() {
        MainActivity main = AddressTestSupport.loginToMain();
        Activity records = openRoute(main, "/address/flowRecord", "accountId", "3501");
        RecyclerView list = (RecyclerView) records.findViewById(R.id.xrlv_flow_record);
        // The first load brings 12 rows, and dragging up loads the next page, for 14 in total.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 12));
        assertEquals("产后42天检查", text(list, 0, R.id.title));
        AddressTestSupport.dragUp(list);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 14));
    }

    @Test
    public void myReviewScreenSavesAMonthlyRevisit() {
        AddressTestSupport.loginToMain();
        Intent intent = new Intent().putExtra("patientAccountId", "3502");
        // Built directly with the account extra rather than opened by route.
        Activity review = Robolectric.buildActivity(MyReviewActivity.class, intent).setup().get();
        assertTrue(await(() -> review.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE));
        tap(review, R.id.tv_add);
        assertEquals(View.VISIBLE, review.findViewById(R.id.radioGroup).getVisibility());
        // btn_2 is the choice saved as remindSec 2 with month 1, and it shows in "one" as the
        // asserted text.
        tap(review, R.id.btn_2);
        tap(review, R.id.btn_save);
        assertTrue(await(() -> review.findViewById(R.id.tv_compiler).getVisibility() == View.VISIBLE));
        assertEquals("2次", ((TextView) review.findViewById(R.id.one)).getText().toString());
        assertEquals(2, remind(3).get("remindSec").getAsInt());
        assertEquals(1, remind(3).get("month").getAsInt());

        // saved again untouched, the loaded schedule stays as it was
        Activity again = Robolectric.buildActivity(MyReviewActivity.class, intent).setup().get();
        // The reopened screen loads reminder 3, so it starts with the saved choice shown.
        assertTrue(await(() -> "2次".equals(((TextView) again.findViewById(R.id.one)).getText().toString())));
        tap(again, R.id.tv_compiler);
        tap(again, R.id.btn_save);
        // btn_save hiding marks the end of the save.
        assertTrue(await(() -> again.findViewById(R.id.btn_save).getVisibility() == View.GONE));
        assertEquals(2, remind(3).get("remindSec").getAsInt());
    }

    @Test
    public void aScheduleAnswerOfTheWrongShapeIsReportedNotThrown() {
        AddressTestSupport.loginToMain();
        JsonObject schedule = new JsonObject();
        // An "id" holding an array where the app expects a scalar. Gson's parse error names
        // BEGIN_ARRAY, and the screen shows that error as a toast instead of crashing.
        schedule.add("id", new JsonArray());
        schedule.addProperty("accountId", 3502);
        schedule.addProperty("month", 1);
        schedule.addProperty("remindSec", 2);
        schedule.addProperty("remindTime", "");
        server.db().getAsJsonArray("reminds").add(schedule);
        Robolectric.buildActivity(MyReviewActivity.class, new Intent().putExtra("patientAccountId", "3502")).setup();
        // String.valueOf turns a null latest toast into "null", so polling before any toast
        // appears does not throw.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("BEGIN_ARRAY")));
    }

    @Test
    public void newPatientScreenListsNewPatients() {
        AddressTestSupport.loginToMain();
        Activity screen = Robolectric.buildActivity(NewPatientActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xrlv_new_patient_list);
        assertTrue(await(() -> "Wang Lei".equals(text(list, 1, R.id.name))));
        row(list, 1).performClick();
        // Clicking the second row starts an activity carrying userId 504.
        assertEquals("504", shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }
}
