/*
 * Robolectric tests that drive the studio's collaborator screens as the logged-in doctor, against
 * a BackendStub started fresh for each test. Each test logs in and opens the collaborator list by
 * its ARouter route. It then taps views through click() and picks up each screen the previous one
 * started, using AppTestSupport.follow or followParcelled. Every step is checked twice, in the
 * views and in the JSON the server's db() holds (studios, invites, astTags and assistantSettings).
 * List rows are read through text() and name(), which give null until a row is bound, so polling
 * them with AppTestSupport.await waits for the screens' asynchronous answers.
 */
package com.melvanor.agent.doctor.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The studio's collaborators (/studio/assistant), as the doctor working in his own studio uses them. */
@RunWith(RobolectricTestRunner.class)
public class CollaboratorsTest {
    /**
     * Replaced in setUp for each test; the assertions read its db() JSON, which the screens'
     * requests change.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // let the last screen's requests finish here, not against the next test's server
        long end = System.currentTimeMillis() + 300;
        // The polled condition only turns true once the clock passes end, so this acts as a fixed
        // wait of about 300 ms; its result is not checked.
        AppTestSupport.await(() -> System.currentTimeMillis() > end);
        server.stop();
    }

    /**
     * Collaborator rows start at adapter position 1 in this list. Deleting one must remove its id
     * from the members of the studio whose expertId is 101.
     */
    @Test
    public void listSearchAndDeleteACollaborator() {
        MyAssistantActivity screen = openCollaborators();
        RecyclerView list = find(screen, R.id.xrlv_assistant_list);
        // The three seeded collaborators fill positions 1 to 3, in this order.
        assertEquals("Chen Jing", name(list, 1));
        assertEquals("Sun Hui", name(list, 2));
        assertEquals("Zhao Lei", name(list, 3));

        ((EditText) screen.findViewById(R.id.et_doctor_name)).setText("sun");
        // Typing alone, with no editor action, filters the list, and lower-case "sun" still
        // matches "Sun Hui". A null name at position 2 shows that only one row is left.
        assertTrue(AppTestSupport.await(() -> "Sun Hui".equals(name(list, 1)) && name(list, 2) == null));

        // A long press on the remaining row opens a confirm dialog, and its positive button sends
        // the delete.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppTestSupport.await(() -> "collaborator removed".equals(ShadowToast.getTextOfLatestToast())));
        // 303 is the id of the collaborator just removed, so it must no longer be among studio
        // 101's members.
        assertFalse(members().contains(new JsonPrimitive(303)));
        assertNull(name(list, 1));
    }

    /**
     * A pending join request is shown, the invite QR dialog opens, and accepting the request adds
     * doctor 304 to the studio and uses up its invite.
     */
    @Test
    public void acceptAJoinRequestAndShowMyInviteQr() {
        MyAssistantActivity screen = openCollaborators();
        click(screen.findViewById(R.id.rl_new_assistant));
        NewAssistantActivity requests = (NewAssistantActivity) AppTestSupport.follow(screen);
        RecyclerView list = find(requests, R.id.rlv_new_assistant);
        // He Ping's request arrives asynchronously and is the first row, at position 0, on this
        // screen.
        assertTrue(AppTestSupport.await(() -> "He Ping".equals(name(list, 0))));

        click(requests.findViewById(R.id.img_code));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed before the next tap so that it does not sit over the request
        // list.
        ShadowDialog.getLatestDialog().dismiss();

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button));
        NewAssDescActivity request = (NewAssDescActivity) AppTestSupport.follow(requests);
        TextView info = find(request, R.id.tv_info);
        // tv_info begins with the requester's name and may go on after it, hence startsWith.
        assertTrue(AppTestSupport.await(() -> info.getText().toString().startsWith("He Ping")));
        assertEquals("West Women's Health Centre", ((TextView) request.findViewById(R.id.tv_org)).getText().toString());

        // Saving accepts the request. The screen finishes, 304 joins the members, the invites
        // array is emptied and the new collaborator's detail screen is started.
        click(request.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.await(request::isFinishing));
        assertTrue(members().contains(new JsonPrimitive(304)));
        assertEquals(0, server.db().getAsJsonArray("invites").size());
        assertTrue(AppTestSupport.follow(request) instanceof AssistantDescActivity);
    }

    /**
     * Search on the add screen runs on the keyboard's done action, by name fragment or by exact
     * mobile number, and adding a result asks for confirmation first.
     */
    @Test
    public void findADoctorByNameOrPhoneAndAddHim() {
        MyAssistantActivity screen = openCollaborators();
        click(screen.findViewById(R.id.img_contact_us));
        AddAssistantActivity add = (AddAssistantActivity) AppTestSupport.follow(screen);
        RecyclerView list = find(add, R.id.rlv_assistant);
        EditText search = find(add, R.id.et_doctor_name);

        search.setText("gao");
        // Unlike the collaborator list, this screen searches only when the editor action fires, so
        // the action is sent by hand after setText.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTestSupport.await(() -> "Gao Wen".equals(name(list, 1)) && name(list, 2) == null));

        // The full number 13800000305 finds Guo Yan, and the mobile field on that row echoes it
        // back.
        search.setText("13800000305");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTestSupport.await(() -> "Guo Yan".equals(name(list, 1))));
        assertEquals("13800000305", text(list, 1, R.id.mobile));

        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_button));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The member is added asynchronously after the confirm, so this is polled instead of
        // checked once.
        assertTrue(AppTestSupport.await(() -> members().contains(new JsonPrimitive(305))));
        // The detail screen starts only after the server has answered, so the test waits for it
        // before following.
        assertTrue(AppTestSupport.await(() -> shadowOf(add).peekNextStartedActivity() != null));
        Activity detail = AppTestSupport.follow(add);
        // The detail screen is given the new collaborator's id as a String extra, "305", not as an
        // int.
        assertEquals("305", detail.getIntent().getStringExtra("assistantId"));
    }

    /**
     * Zhao Lei's detail shows group and age, the chat button leads to chat, and the description
     * row opens his personal information.
     */
    @Test
    public void aCollaboratorsDetailChatAndPersonalInformation() {
        AssistantDescActivity detail = openDetailOfZhaoLei();
        assertEquals("Prenatal", ((TextView) find(detail, R.id.tv_group)).getText().toString());
        assertEquals("38", ((TextView) find(detail, R.id.tv_age)).getText().toString());

        click(detail.findViewById(R.id.btn_chat));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either outcome passes: a started activity whose class name ends in ChatActivity, or a
        // toast naming the /chat/chat route when that route does not resolve in this build.
        assertTrue(chat != null ? chat.getComponent().getClassName().endsWith("ChatActivity")
                : ShadowToast.getTextOfLatestToast().contains("/chat/chat"));

        click(detail.findViewById(R.id.rl_desc));
        AssInfoActivity info = (AssInfoActivity) AppTestSupport.follow(detail);
        TextView goodAt = find(info, R.id.tv_good_at);
        // The personal information screen fills tv_good_at from its own request, so it is polled.
        assertTrue(AppTestSupport.await(() -> "Prenatal screening".equals(goodAt.getText().toString())));
        assertEquals("City Maternity Hospital", ((TextView) find(info, R.id.tv_org)).getText().toString());
    }

    /**
     * Native graphics mode gives the text views real widths, so the overlap check further down
     * measures drawn text instead of zero sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void setPermissionsAllPatientsAndOrganisations() {
        AssistantDescActivity detail = openDetailOfZhaoLei();
        click(detail.findViewById(R.id.assistant_permission));
        SettingAssPermissionActivity permissions = (SettingAssPermissionActivity) AppTestSupport.follow(detail);
        Switch all = find(permissions, R.id.my_switch);
        TextView orgs = find(permissions, R.id.tv_org);
        // The all-patients switch starts on, and the organisation he already has shows before the
        // dialog is used.
        assertTrue(all.isChecked());
        assertTrue(AppTestSupport.await(() -> "City Maternity Hospital".equals(orgs.getText().toString())));

        click(permissions.findViewById(R.id.select_ass_org));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView orgList = (RecyclerView) sheet.findViewById(R.id.wv1);
        // Polling until position 2 is bound makes sure all three organisation rows have arrived
        // before any is ticked.
        assertTrue(AppTestSupport.await(() -> orgList.findViewHolderForAdapterPosition(2) != null));
        // Ticking row 1, North Community Clinic, adds it to the one he already has.
        click(orgList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_ischecks));
        click(sheet.findViewById(R.id.tv_ok));
        // The names are joined with no separator: "City Maternity Hospital" followed by "North
        // Community Clinic".
        assertEquals("City Maternity HospitalNorth Community Clinic", orgs.getText().toString());
        // Waits for the layout pass that the longer text requests; the result is not checked, and
        // the next assertion reads the positions after it.
        AppTestSupport.await(() -> !orgs.isLayoutRequested());
        // The organisation text must start at or after the right edge of the row's first child, so
        // the two do not overlap.
        assertTrue(orgs.getLeft() >= ((ViewGroup) orgs.getParent()).getChildAt(0).getRight());

        all.setChecked(false);
        click(permissions.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(permissions::isFinishing));
        JsonObject setting = server.db().getAsJsonArray("assistantSettings").get(0).getAsJsonObject();
        assertEquals(0, setting.get("all").getAsInt());
        // Ids 11 and 13 are the existing City Maternity Hospital plus the newly ticked North
        // Community Clinic. The all flag is stored as 0 once the switch is off.
        assertEquals("[11,13]", setting.get("orgIds").toString());
    }

    /**
     * Saving without ever opening the dialog keeps organisation 11. After a cancel, only what is
     * ticked in the next dialog is saved, which gives [13].
     */
    @Test
    public void organisationsStandUntilTheDialogConfirmsOthers() {
        // saved without the dialog: the organisation he has stays
        AssistantDescActivity detail = openDetailOfZhaoLei();
        SettingAssPermissionActivity permissions = openPermissions(detail);
        click(permissions.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(permissions::isFinishing));
        JsonObject setting = server.db().getAsJsonArray("assistantSettings").get(0).getAsJsonObject();
        // This first save never touched the dialog, so the stored ids are just [11].
        assertEquals("[11]", setting.get("orgIds").toString());

        // a cancel clears the ticks, and what is ticked afterwards is all that is saved
        permissions = openPermissions(detail);
        click(permissions.findViewById(R.id.select_ass_org));
        // Cancel closes the sheet and clears any ticks, so the sheet opened next starts with none.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        click(permissions.findViewById(R.id.select_ass_org));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView orgList = (RecyclerView) sheet.findViewById(R.id.wv1);
        assertTrue(AppTestSupport.await(() -> orgList.findViewHolderForAdapterPosition(1) != null));
        click(orgList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_ischecks));
        click(sheet.findViewById(R.id.tv_ok));
        assertEquals("North Community Clinic", ((TextView) find(permissions, R.id.tv_org)).getText().toString());
        click(permissions.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(permissions::isFinishing));
        // setting is still the object read after the first save, so this passes only if the stub
        // updates that stored object in place.
        assertEquals("[13]", setting.get("orgIds").toString());
    }

    /**
     * Opens the permission screen from the detail screen and waits first for his current
     * organisation, then for every pending answer, so that the dialog's list is complete before it
     * is used.
     */
    private SettingAssPermissionActivity openPermissions(AssistantDescActivity detail) {
        click(detail.findViewById(R.id.assistant_permission));
        SettingAssPermissionActivity permissions = (SettingAssPermissionActivity) AppTestSupport.follow(detail);
        assertTrue(AppTestSupport.await(() -> "City Maternity Hospital".equals(((TextView) find(permissions, R.id.tv_org)).getText().toString())));
        AppTestSupport.awaitAnswers(); // the studio's organisations come in their own answer
        return permissions;
    }

    /**
     * Groups chosen for collaborator 301 are saved as membership in the server's astTags. A name
     * that already exists is refused, and a new group removed again before saving is never
     * created.
     */
    @Test
    public void assignGroupsToACollaborator() {
        AssistantDescActivity detail = openDetailOfZhaoLei();
        click(detail.findViewById(R.id.assistant_group));
        // Followed through a Parcel because this intent carries lists, which arrive copied the way
        // Android delivers them.
        SettingAssistantGroupActivity groups = (SettingAssistantGroupActivity) followParcelled(detail);
        RecyclerView all = find(groups, R.id.rlv_people_setting_lable);
        assertTrue(AppTestSupport.await(() -> text(all, 1, R.id.cb_lable) != null));

        // Tapping row 1 of all the groups selects Night shift for him.
        click(all.findViewHolderForAdapterPosition(1).itemView);
        ((EditText) find(groups, R.id.et_put_setting_lable)).setText("Prenatal");
        click(groups.findViewById(R.id.txt));
        // Typing the name of the existing group Prenatal is refused with this toast.
        assertEquals("已有当前标签", ShadowToast.getTextOfLatestToast());
        ((EditText) find(groups, R.id.et_put_setting_lable)).setText("Weekend");
        click(groups.findViewById(R.id.txt));
        RecyclerView chosen = find(groups, R.id.rlv_setting_lable);
        // The new group Weekend joins the chosen list at position 2, after Prenatal and Night
        // shift.
        assertTrue(AppTestSupport.await(() -> "Weekend".equals(text(chosen, 2, R.id.cb_lable))));
        // a new group taken out again before saving is not created
        ((EditText) find(groups, R.id.et_put_setting_lable)).setText("Holiday");
        click(groups.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(() -> "Holiday".equals(text(chosen, 3, R.id.cb_lable))));
        // Tapping Holiday's label in the chosen list takes it out again before the save.
        click(chosen.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cb_lable));
        click(groups.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(groups::isFinishing));
        // Prenatal was already his group; with Night shift and Weekend added and Holiday dropped,
        // these three names remain in astTags order.
        assertEquals("Prenatal,Night shift,Weekend", tagsOf(301));
    }

    /**
     * The group list shows each group's member count in brackets, and the delete button removes
     * the group from the server.
     */
    @Test
    public void listGroupsAndDeleteOne() {
        MyAssistantGroupActivity groups = openGroups();
        RecyclerView list = find(groups, R.id.rlv_label);
        assertEquals("Night shift (1)", text(list, 1, R.id.label_name));

        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete));
        // Two groups exist before the delete, so one remains in astTags afterwards.
        assertTrue(AppTestSupport.await(() -> server.db().getAsJsonArray("astTags").size() == 1));
        assertTrue(AppTestSupport.await(() -> text(list, 1, R.id.label_name) == null));
    }

    /**
     * Creating a group with no members is refused. The member picker keeps a person once whatever
     * the order of taps, and the new group's name must be unused. Members 302 and 301 end up in
     * Weekend team.
     */
    @Test
    public void createAGroupAndPickItsMembers() {
        MyAssistantGroupActivity groups = openGroups();
        click(groups.findViewById(R.id.new_label));
        NewsAssLableActivity create = (NewsAssLableActivity) followParcelled(groups);
        click(create.findViewById(R.id.txt));
        // The save is refused while the new group has no members.
        assertEquals("标签成员不能为空", ShadowToast.getTextOfLatestToast());

        // Registered on the default EventBus before the picker opens; its thrown list must stay
        // empty at the end, so any failure it records fails the test.
        AppTestSupport.HandlerFailures failures = new AppTestSupport.HandlerFailures();
        EventBus.getDefault().register(failures);
        click(create.findViewById(R.id.add_people));
        AddAssPeopleActivity pick = (AddAssPeopleActivity) followParcelled(create);
        RecyclerView people = find(pick, R.id.xrlv_assistant_list);
        assertTrue(AppTestSupport.await(() -> "Zhao Lei".equals(name(people, 3))));
        // ticked, unticked and ticked again: picked
        for (int i = 0; i < 3; i++) {
            click(people.findViewHolderForAdapterPosition(1).itemView);
        }
        click(people.findViewHolderForAdapterPosition(3).itemView);
        click(pick.findViewById(R.id.txt));
        RecyclerView members = find(create, R.id.xrlv_albelass_list);
        // The picked people come back to the create screen in list order, at positions 1 and 2.
        assertTrue(AppTestSupport.await(() -> "Chen Jing".equals(name(members, 1)) && "Zhao Lei".equals(name(members, 2))));
        // a member handed in, unticked and ticked again stays, once
        click(create.findViewById(R.id.add_people));
        AddAssPeopleActivity again = (AddAssPeopleActivity) followParcelled(create);
        RecyclerView shown = find(again, R.id.xrlv_assistant_list);
        assertTrue(AppTestSupport.await(() -> "Zhao Lei".equals(name(shown, 3))));
        // Tapping Chen Jing twice unticks and reticks someone already handed in, so he must stay
        // and must not be doubled.
        click(shown.findViewHolderForAdapterPosition(1).itemView);
        click(shown.findViewHolderForAdapterPosition(1).itemView);
        click(again.findViewById(R.id.txt));
        // txt_lable_count shows only the closing part of the count, so "2)" means the group still
        // has two members.
        assertTrue(AppTestSupport.await(() -> "2)".equals(((TextView) find(create, R.id.txt_lable_count)).getText().toString())));
        assertEquals("Chen Jing", name(members, 1));

        ((EditText) find(create, R.id.et_lable_name)).setText("Prenatal");
        click(create.findViewById(R.id.txt));
        assertEquals("已有当前标签", ShadowToast.getTextOfLatestToast());
        ((EditText) find(create, R.id.et_lable_name)).setText("Weekend team");
        click(create.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(create::isFinishing));
        // 302 was already in Prenatal, and Weekend team is added after it in astTags order.
        assertEquals("Prenatal,Weekend team", tagsOf(302));
        // The new group is listed with its two members at position 2, after the two seeded groups.
        assertTrue(AppTestSupport.await(() -> "Weekend team (2)".equals(text(find(groups, R.id.rlv_label), 2, R.id.label_name))));
        // each handler took only its own list, and nothing is left on the bus for the next group opened
        RecyclerView list = find(groups, R.id.rlv_label);
        // Opening the first group afterwards must not set off any handler still left from the
        // picker.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main));
        followParcelled(groups);
        assertEquals(new ArrayList<>(), failures.thrown);
    }

    /**
     * Editing Prenatal removes one member and renames it. Afterwards 302 belongs to no group and
     * 301 is in the renamed group alone.
     */
    @Test
    public void editAGroupRemovingAMember() {
        MyAssistantGroupActivity groups = openGroups();
        RecyclerView list = find(groups, R.id.rlv_label);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main));
        CompileAssLabelActivity edit = (CompileAssLabelActivity) followParcelled(groups);
        RecyclerView members = find(edit, R.id.xrlv_albelass_list);
        assertTrue(AppTestSupport.await(() -> "Zhao Lei".equals(name(members, 2))));

        // Long-pressing member row 1 and confirming removes that member from the group being
        // edited.
        members.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.HandlerFailures failures = new AppTestSupport.HandlerFailures();
        EventBus.getDefault().register(failures);
        click(edit.findViewById(R.id.add_people));
        AddAssPeopleActivity pick = (AddAssPeopleActivity) followParcelled(edit);
        RecyclerView people = find(pick, R.id.xrlv_assistant_list);
        assertTrue(AppTestSupport.await(() -> "Zhao Lei".equals(name(people, 3))));
        click(people.findViewHolderForAdapterPosition(2).itemView);
        click(pick.findViewById(R.id.txt));
        // Checked here, straight after the pick is handed back, so any handler failure from this
        // hand-over shows up at once.
        assertEquals(new ArrayList<>(), failures.thrown);
        ((EditText) find(edit, R.id.et_lable_name)).setText("Prenatal care");
        click(edit.findViewById(R.id.txt));
        assertTrue(AppTestSupport.await(edit::isFinishing));
        // After the save 302 has no groups left, so tagsOf gives the empty string.
        assertEquals("", tagsOf(302));
        assertEquals("Prenatal care", tagsOf(301));
    }

    /**
     * Zhao Lei is row 3 of the collaborator list. The detail screen is returned only once his name
     * has loaded.
     */
    private AssistantDescActivity openDetailOfZhaoLei() {
        MyAssistantActivity screen = openCollaborators();
        RecyclerView list = find(screen, R.id.xrlv_assistant_list);
        click(list.findViewHolderForAdapterPosition(3).itemView);
        AssistantDescActivity detail = (AssistantDescActivity) AppTestSupport.follow(screen);
        TextView name = find(detail, R.id.tv_name);
        assertTrue(AppTestSupport.await(() -> "Zhao Lei".equals(name.getText().toString())));
        return detail;
    }

    private MyAssistantGroupActivity openGroups() {
        MyAssistantActivity screen = openCollaborators();
        click(screen.findViewById(R.id.rl_group));
        MyAssistantGroupActivity groups = (MyAssistantGroupActivity) AppTestSupport.follow(screen);
        RecyclerView list = find(groups, R.id.rlv_label);
        // Group rows start at position 0, unlike the collaborator list, and Prenatal is first with
        // 2 members.
        assertTrue(AppTestSupport.await(() -> "Prenatal (2)".equals(text(list, 0, R.id.label_name))));
        return groups;
    }

    /** The names of the server's groups the collaborator is in, comma separated. */
    private String tagsOf(int doctorId) {
        // Walks the astTags array in its stored order and adds a comma before every name except
        // the first. A doctor in no group gives "", and 301 can give "Prenatal,Night
        // shift,Weekend".
        StringBuilder names = new StringBuilder();
        for (JsonElement tag : server.db().getAsJsonArray("astTags")) {
            if (tag.getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(doctorId))) {
                names.append(names.length() > 0 ? "," : "").append(tag.getAsJsonObject().get("tagName").getAsString());
            }
        }
        return names.toString();
    }

    /** Opens the collaborator list as home and my do: by route, after logging in to the own studio. */
    private MyAssistantActivity openCollaborators() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // Navigates with no context given, and the started screen is then picked up through the
        // main activity.
        ARouter.getInstance().build("/studio/assistant").navigation();
        MyAssistantActivity screen = (MyAssistantActivity) AppTestSupport.follow(main);
        RecyclerView list = find(screen, R.id.xrlv_assistant_list);
        // Waits until row 3 is bound, meaning all three collaborators have loaded.
        assertTrue(AppTestSupport.await(() -> name(list, 3) != null));
        return screen;
    }

    /** The activity the given one started, from its intent sent through a Parcel as Android sends it (lists copied). */
    private static Activity followParcelled(Activity from) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The position is reset to 0 before reading, or createFromParcel would start at the end of
        // what was written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the copy is made; the intent used from here on is the copy.
        parcel.recycle();
        try {
            // The activity class is found from the copied intent's component, then built with that
            // intent and set up through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(received.getComponent().getClassName()).asSubclass(Activity.class), received).setup().get();
            // Runs work the new activity posted to the main looper during setup before it is
            // handed back.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Only reached if the component names a class that cannot be loaded.
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view; ButterKnife's click debouncing is lifted again once the main looper runs. */
    private static void click(View view) {
        view.performClick();
        // Running the looper also runs anything the click handler posted, so the caller sees its
        // effects straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, int id) {
        // The cast is unchecked, so a wrong view type shows up as a ClassCastException where the
        // result is assigned.
        return (T) activity.findViewById(id);
    }

    /** The text of a view in a list row, or null if the row or view is not there. */
    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row not currently bound, so polling
        // text() also waits for rows to appear.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        View view = row == null ? null : row.itemView.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static String name(RecyclerView list, int position) {
        return text(list, position, R.id.name);
    }

    /**
     * Returns the members array of the studio whose expertId is 101, or null if there is none.
     */
    private JsonArray members() {
        for (JsonElement studio : server.db().getAsJsonArray("studios")) {
            if (studio.getAsJsonObject().get("expertId").getAsInt() == 101) {
                return studio.getAsJsonObject().getAsJsonArray("members");
            }
        }
        return null;
    }
}
