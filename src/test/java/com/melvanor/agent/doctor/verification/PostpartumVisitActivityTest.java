/*
 * Goes from login through the scanner to the postpartum visit form, fills in the pulse and a
 * guidance choice, saves, and reads back what the backend stored. ScanCodeWriteActivityTest's
 * openScanner and showCode feed a QR frame for voucher V1001 with attr 1, and the scanner answers
 * by opening PostpartumVisitActivity. As in the scanner test, setUp puts the ringer on silent, so
 * the scan does not play its beep.
 */
package com.melvanor.agent.doctor.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filling in and saving the postpartum visit form of a scanned voucher (VE2). */
@RunWith(RobolectricTestRunner.class)
public class PostpartumVisitActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void visitRecordIsSavedForTheVoucher() throws Exception {
        ScanCodeWriteActivity scan = ScanCodeWriteActivityTest.openScanner(AppTestSupport.loginToMain(0));
        ScanCodeWriteActivityTest.showCode("{\"type\":\"voucher_doctor\",\"attr\":\"1\",\"code\":\"V1001\",\"expand\":{\"name\":\"Liu Na\"}}");
        assertTrue(AppTestSupport.await(scan::isFinishing));
        PostpartumVisitActivity visit = (PostpartumVisitActivity) AppTestSupport.follow(scan);
        assertEquals("Liu Na", ((TextView) visit.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) visit.findViewById(R.id.ed_pulse)).setText("78");
        // guidance: tick the second option besides the first, then OK
        visit.findViewById(R.id.custom_opinion).findViewById(R.id.rl_view).performClick();
        // The guidance field opens a dialog, and getLatestDialog returns the one this click just
        // showed.
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) options.findViewById(R.id.wv1);
        // The options list fills only after the dialog is shown, so the test waits until row 1 has
        // a view holder.
        assertTrue(AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        // With this tick the saved zdCode checked below must be "1,2", the codes of both ticked
        // rows joined by a comma.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_ischecks).performClick();
        options.findViewById(R.id.tv_ok).performClick();

        visit.findViewById(R.id.btn_save).performClick();
        // Idles the main looper so the reply to the save request is handled before the test waits
        // for the screen to finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.await(visit::isFinishing));
        assertEquals("visit record saved", ShadowToast.getTextOfLatestToast());
        // The backend's data is read while holding the backend object's monitor, as the scanner
        // test does too, so the reads are ordered with code that synchronizes on it.
        synchronized (server) {
            JsonObject record = server.db().getAsJsonArray("interviewRecords").get(0).getAsJsonObject();
            assertEquals("V1001", record.get("voucherCode").getAsString());
            // The pulse typed into ed_pulse is stored as mbCode, and the voucher's status is 1
            // only after saving; the scanner test shows V1001 still at 0 once the form has opened.
            assertEquals("78", record.get("mbCode").getAsString());
            assertEquals("1,2", record.get("zdCode").getAsString());
            assertEquals("1", server.db().getAsJsonArray("vouchers").get(0).getAsJsonObject().get("status").getAsString());
        }
    }
}
