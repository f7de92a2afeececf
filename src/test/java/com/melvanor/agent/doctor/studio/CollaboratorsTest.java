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
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The studio's collaborators (/studio/assistant), as the doctor working in his own studio uses them. */
@RunWith(RobolectricTestRunner.class)
public class CollaboratorsTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listSearchAndDeleteACollaborator() {
        MyAssistantActivity screen = openCollaborators();
        RecyclerView list = find(screen, R.id.xrlv_assistant_list);
        assertEquals("Chen Jing", name(list, 1));
        assertEquals("Sun Hui", name(list, 2));
        assertEquals("Zhao Lei", name(list, 3));

        ((EditText) screen.findViewById(R.id.et_doctor_name)).setText("sun");
        assertTrue(AppTestSupport.await(() -> "Sun Hui".equals(name(list, 1)) && name(list, 2) == null));

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> "collaborator removed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(members().contains(new JsonPrimitive(303)));
        assertNull(name(list, 1));
    }

    @Test
    public void acceptAJoinRequestAndShowMyInviteQr() {
        MyAssistantActivity screen = openCollaborators();
        screen.findViewById(R.id.rl_new_assistant).performClick();
        NewAssistantActivity requests = (NewAssistantActivity) AppTestSupport.follow(screen);
        RecyclerView list = find(requests, R.id.rlv_new_assistant);
        assertTrue(AppTestSupport.await(() -> "He Ping".equals(name(list, 0))));

        requests.findViewById(R.id.img_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button).performClick();
        NewAssDescActivity request = (NewAssDescActivity) AppTestSupport.follow(requests);
        TextView info = find(request, R.id.tv_info);
        assertTrue(AppTestSupport.await(() -> info.getText().toString().startsWith("He Ping")));
        assertEquals("West Women's Health Centre", ((TextView) request.findViewById(R.id.tv_org)).getText().toString());

        request.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.await(request::isFinishing));
        assertTrue(members().contains(new JsonPrimitive(304)));
        assertEquals(0, server.db().getAsJsonArray("invites").size());
        assertTrue(AppTestSupport.follow(request) instanceof AssistantDescActivity);
    }

    @Test
    public void findADoctorByNameOrPhoneAndAddHim() {
        MyAssistantActivity screen = openCollaborators();
        screen.findViewById(R.id.img_contact_us).performClick();
        AddAssistantActivity add = (AddAssistantActivity) AppTestSupport.follow(screen);
        RecyclerView list = find(add, R.id.rlv_assistant);
        EditText search = find(add, R.id.et_doctor_name);

        search.setText("gao");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTestSupport.await(() -> "Gao Wen".equals(name(list, 1)) && name(list, 2) == null));

        search.setText("13800000305");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTestSupport.await(() -> "Guo Yan".equals(name(list, 1))));
        assertEquals("13800000305", text(list, 1, R.id.mobile));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> members().contains(new JsonPrimitive(305))));
        Activity detail = AppTestSupport.follow(add);
        assertEquals("305", detail.getIntent().getStringExtra("assistantId"));
    }

    /** Opens the collaborator list as home and my do: by route, after logging in to the own studio. */
    private MyAssistantActivity openCollaborators() {
        MainActivity main = AppTestSupport.loginToMain(0);
        ARouter.getInstance().build("/studio/assistant").navigation();
        MyAssistantActivity screen = (MyAssistantActivity) AppTestSupport.follow(main);
        RecyclerView list = find(screen, R.id.xrlv_assistant_list);
        assertTrue(AppTestSupport.await(() -> name(list, 3) != null));
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The text of a view in a list row, or null if the row or view is not there. */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        View view = row == null ? null : row.itemView.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static String name(RecyclerView list, int position) {
        return text(list, position, R.id.name);
    }

    private JsonArray members() {
        for (JsonElement studio : server.db().getAsJsonArray("studios")) {
            if (studio.getAsJsonObject().get("expertId").getAsInt() == 101) {
                return studio.getAsJsonObject().getAsJsonArray("members");
            }
        }
        return null;
    }
}
