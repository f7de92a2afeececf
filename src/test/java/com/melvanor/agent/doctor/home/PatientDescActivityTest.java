/*
 * Robolectric test that completes a patient from today's list and checks what is saved. It starts
 * a stub backend, logs in, opens the first home row's button, and fills in name, age, phone and
 * card number on PatientDescActivity. It also ticks and unticks custom and system labels. The
 * patient object read from server.db() is the live stub record, so after saving, the test reads
 * the app's changes straight from it. It then checks the URL that the H5 medical-record form
 * loads.
 */
package com.melvanor.agent.doctor.home;

import static com.melvanor.agent.doctor.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.webservice.h5.ServiceListWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A new patient of today's list: basic information and tags completed, then the H5 medical-record form. */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class PatientDescActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        // No login here; the test logs in itself after seeding the stub.
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after each test, even a failed one, so every test starts from a fresh stub.
        server.stop();
    }

    private static String label(RecyclerView list, int i) {
        // Child i is the i-th laid-out view, not an adapter position; this matches only while
        // every label fits on screen.
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    /** Taps the save button once ButterKnife takes clicks again. */
    private static void save(PatientDescActivity desc) {
        // The condition is already true, so this await only gives the looper a turn before the
        // click.
        await(() -> true);
        desc.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void newPatientsInfoAndTagsAreSavedThenTheMedicalRecordFormOpens() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // The eighth patient in the stub, held as a live reference so later assertions see the
        // app's saves.
        JsonObject patient = server.db().getAsJsonArray("patients").get(7).getAsJsonObject();
        patient.getAsJsonArray("tags").add("tag-2");  // a custom label the patient has, unticked below
        // Waits for the first home row and its button to be laid out.
        assertTrue(await(() -> HomeFrgmentTest.row(main, 0) != null && HomeFrgmentTest.row(main, 0).findViewById(R.id.button) != null));
        HomeFrgmentTest.row(main, 0).findViewById(R.id.button).performClick();
        PatientDescActivity desc = (PatientDescActivity) AppTestSupport.follow(main);
        RecyclerView custom = (RecyclerView) desc.findViewById(R.id.rlv_people_setting_lable);
        RecyclerView system = (RecyclerView) desc.findViewById(R.id.rlv_system_lable);
        RecyclerView chosen = (RecyclerView) desc.findViewById(R.id.rlv_setting_lable);
        EditText age = (EditText) desc.findViewById(R.id.ed_age);
        // Two custom and two system labels are shown.
        assertTrue(await(() -> custom.getChildCount() == 2 && system.getChildCount() == 2));
        assertEquals("Zhang Min", ((EditText) desc.findViewById(R.id.ed_name)).getText().toString());
        assertEquals("Gestational diabetes", label(custom, 1));
        assertEquals("Postpartum", label(system, 1));

        save(desc);
        // The name is filled in but the age is empty, and saving is refused.
        assertEquals("姓名或年龄不能为空", ShadowToast.getTextOfLatestToast());
        age.setText("130");
        save(desc);
        // 130 is outside the accepted age range, so saving is refused again.
        assertEquals("年龄需在0-120之间", ShadowToast.getTextOfLatestToast());

        age.setText("28");
        ((EditText) desc.findViewById(R.id.ed_phone)).setText("13900004001");
        ((EditText) desc.findViewById(R.id.ed_card_number)).setText("110101199801010021");
        // Choosing woman is saved as userSex 2.
        desc.findViewById(R.id.woman).performClick();
        // Ticks Twins and High risk, then unticks Gestational diabetes, the tag-2 label seeded
        // above.
        custom.getChildAt(0).performClick();
        system.getChildAt(0).performClick();
        custom.getChildAt(1).performClick();
        // Only the two ticked labels appear in the chosen list.
        assertTrue(await(() -> chosen.getChildCount() == 2));
        assertEquals("Twins", label(chosen, 0));
        assertEquals("High risk", label(chosen, 1));
        save(desc);

        // Awaited because the save is asynchronous: the custom tags become exactly tag-1, with
        // tag-2 removed.
        assertTrue(await(() -> "[\"tag-1\"]".equals(patient.getAsJsonArray("tags").toString())));
        // High risk is saved as system tag 1.
        assertEquals("1", patient.getAsJsonArray("sysTags").get(0).getAsString());
        assertEquals("Zhang Min", patient.get("remarkName").getAsString());
        assertEquals(28, patient.get("userBd").getAsInt());
        assertEquals(2, patient.get("userSex").getAsInt());
        assertEquals("13900004001", patient.get("userPhone").getAsString());
        assertEquals("110101199801010021", patient.get("papersNum").getAsString());

        // A successful save opens the H5 medical-record form.
        ServiceListWebActivity form = (ServiceListWebActivity) AppTestSupport.follow(desc);
        // The form URL is the stub's base URL plus the patient's account, expert, card and
        // treatment ids.
        assertEquals(server.baseUrl() + "PatientList/detail/medicalRecord/updateMedicalRecord?accountId=3001&expertId=101"
                        + "&cardId=C4001&treatmentId=T4001",
                shadowOf((WebView) form.findViewById(R.id.ww_management)).getLastLoadedUrl());
    }
}
