/*
 * Robolectric tests of the main screen's patients tab against a BackendStub started per test. They
 * cover the sorted all-patients list with its letter headers, the side letter index, and search
 * through et_patient_name. They also cover a sticky search posted on EventBus before the tab
 * opens, the extras passed when a patient row is tapped, the new and recent lists, and switching
 * to the tab by an EventBus string event. openPatientsTab and loginToMain supply the logged-in
 * main screen. Because the stub is restarted each test, the seeded data is the same at the start
 * of every test.
 */
package com.melvanor.agent.doctor.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.melvanor.agent.doctor.address.AddressTestSupport.await;
import static com.melvanor.agent.doctor.address.AddressTestSupport.openPatientsTab;
import static com.melvanor.agent.doctor.address.AddressTestSupport.row;
import static com.melvanor.agent.doctor.address.AddressTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.address.bean.MessageEvent;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The patients tab: all patients A-Z with the side index and search, new and recent patients. */
@RunWith(RobolectricTestRunner.class)
public class PatientListsTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = AddressTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AddressTestSupport.stop(server);
    }

    @Test
    public void allPatientsAreSortedAtoZWithSideIndexAndSearch() {
        MainActivity main = openPatientsTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.xrlv_patient_list);
        // Names are expected in this order: the two Latin names first, then the Chinese name,
        // which the list files under L.
        String[] names = {"Anna Chen", "Bella Zhou", "李娜"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list, i, R.id.name));
        }
        // Row 2 shows "L" as its letter header.
        assertEquals("L", text(list, 2, R.id.tag));

        SideBar sideBar = (SideBar) main.findViewById(R.id.side_bar);
        long now = SystemClock.uptimeMillis();
        // y = height × 25.5 / 27 lands in the middle of the 26th of 27 equal slots. The test
        // expects that slot to show Z in tv_dialog.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", ((TextView) main.findViewById(R.id.tv_dialog)).getText().toString());

        ((EditText) main.findViewById(R.id.et_patient_name)).setText("李");
        // With text in the field, clicking btn_add_patient runs the search.
        main.findViewById(R.id.btn_add_patient).performClick();
        // The search result holds three items, with the matching patient first.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 3 && "李娜".equals(text(list, 0, R.id.name))));

        ((EditText) main.findViewById(R.id.et_patient_name)).setText("");
        main.findViewById(R.id.btn_add_patient).performClick();
        // An empty search brings back the full list of 8 items.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 8));
    }

    @Test
    public void aSearchHeldFromBeforeLeavesNoLoadingDialogShowing() {
        MainActivity main = AddressTestSupport.loginToMain();
        // Posted sticky before the tab opens, so the patients screen receives it when it registers
        // and searches at once.
        EventBus.getDefault().postSticky(new MessageEvent("patientSearch", "李"));
        main.findViewById(R.id.tab_patients).performClick();
        assertTrue(await(() -> "李娜".equals(text(main.findViewById(R.id.xrlv_patient_list), 0, R.id.name))));
        // the tab's other lists answer in their own time; a dialog left showing after all answers is stuck
        assertTrue(await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }

    @Test
    public void tappingAPatientOpensTheDetailPage() {
        MainActivity main = openPatientsTab();
        // Row 2 is the patient with user 503 and account 3503, so the started intent carries those
        // ids.
        row((RecyclerView) main.findViewById(R.id.xrlv_patient_list), 2).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("PatientList/detail", page.getStringExtra("url"));
        assertEquals("503", page.getStringExtra("userId"));
        assertEquals("3503", page.getStringExtra("accountId"));
    }

    @Test
    public void newAndRecentPatientsAreListed() {
        MainActivity main = openPatientsTab();
        RecyclerView fresh = (RecyclerView) main.findViewById(R.id.xrlv_new_patient_list);
        RecyclerView recent = (RecyclerView) main.findViewById(R.id.xrlv_recnet_message_list);
        // Waits until both lists have enough rows, then checks exact contents.
        assertTrue(await(() -> text(fresh, 1, R.id.name) != null && text(recent, 2, R.id.name) != null));
        assertEquals("张晓梅", text(fresh, 0, R.id.name));
        assertEquals("Wang Lei", text(fresh, 1, R.id.name));
        // The new-patients adapter holds 4 items in all.
        assertEquals(4, fresh.getAdapter().getItemCount());
        assertEquals("张晓梅", text(recent, 0, R.id.name));
        assertEquals("2026-12-10 15:00", text(recent, 1, R.id.time));
        assertEquals("赵敏", text(recent, 2, R.id.name));

        row(recent, 1).performClick();
        // Tapping recent row 1 starts a page for user 502.
        assertEquals("502", shadowOf(main).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void homeOpensThePatientsTab() {
        MainActivity main = AddressTestSupport.loginToMain();
        // A plain String event, not a typed one, switches the main screen to the patients tab. The
        // wait's result is not asserted; the selection and visibility checks follow.
        EventBus.getDefault().post("toPatientFragment");
        await(() -> main.findViewById(R.id.view_pager) != null);
        assertTrue(main.findViewById(R.id.tab_patients).isSelected());
        assertTrue(main.findViewById(R.id.view_pager).isShown());
    }
}
