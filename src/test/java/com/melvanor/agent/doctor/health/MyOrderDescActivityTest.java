/*
 * Tests the order detail screen: contacting the buyer, setting a service time, adding a service
 * record, a failed load, and the assessment questionnaire dialog. Each test gets a fresh stub and
 * login from setUp. open routes to an order by id and returns once its code is shown. order reads
 * the stub's stored copy, so tests can check what the app saved. pickTime drives the time picker
 * dialog, and tap clicks and then drains the main looper, so the next tap is accepted.
 */
package com.melvanor.agent.doctor.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.health.dialog.EvaluationQueryDialog;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Serving an order (HE4) and starting its assessment questionnaire (HE5). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDescActivityTest {
    private BackendStub server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        main = AppTestSupport.loginToMain(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MyOrderDescActivity open(String orderId) {
        ARouter.getInstance().build("/health/orderDesc").withString("orderId", orderId).navigation();
        MyOrderDescActivity desc = (MyOrderDescActivity) AppTestSupport.follow(main);
        TextView code = (TextView) desc.findViewById(R.id.tv_code);
        // A non-empty order code shows that the detail's answer has landed.
        assertTrue(AppTestSupport.await(() -> code.getText().length() > 0));
        return desc;
    }

    private JsonObject order(String orderId) {
        // Reads while holding the stub's monitor, so the read does not interleave with other code
        // that locks on the stub.
        synchronized (server) {
            // Order ids map to array positions by their number: "O1" is index 0 and "O4" is index
            // 3.
            return server.db().getAsJsonArray("healthOrders").get(Integer.parseInt(orderId.substring(1)) - 1).getAsJsonObject();
        }
    }

    /** Picks a day in the time picker (year moved by years) and the first hour, then OK. */
    private void pickTime(MyOrderDescActivity desc, int years) {
        tap(desc.findViewById(R.id.btn_select_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found depth-first in the dialog is taken as the year.
        NumberPicker year = firstNumberPicker(picker.getWindow().getDecorView());
        // Current year plus years: -1 gives a past time and 1 a future one.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        tap(picker.findViewById(R.id.tv_ok));
    }

    /** A tap, then what it posts runs (ButterKnife takes the next tap only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree, returning null when no NumberPicker exists.
     */
    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void contactSetTheServiceTimeAndAddAServiceRecord() {
        MyOrderDescActivity desc = open("O1");
        assertEquals("Liu Na", ((TextView) desc.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000011", ((TextView) desc.findViewById(R.id.tv_phone)).getText().toString());
        // Adding a service record stays disabled until a service time is set.
        assertFalse(desc.findViewById(R.id.btn_add_service).isEnabled());

        tap(desc.findViewById(R.id.btn_select_time));
        assertEquals("", ShadowToast.getTextOfLatestToast());

        tap(desc.findViewById(R.id.btn_contact));
        // The dial intent comes only after the stub answers the contact request, so the test waits
        // for it.
        assertTrue(AppTestSupport.await(() -> shadowOf(desc).peekNextStartedActivity() != null));
        assertEquals(Intent.ACTION_DIAL, shadowOf(desc).getNextStartedActivity().getAction());
        // Contacting stores a receiver id on the order in the stub.
        assertEquals("101", order("O1").get("receivePersonId").getAsString());
        // Once contacted, the contact button is disabled.
        assertTrue(AppTestSupport.await(() -> !desc.findViewById(R.id.btn_contact).isEnabled()));

        pickTime(desc, -1);
        // A time in the past is refused with this toast, and nothing is enabled.
        assertEquals("选择的时间需要大于当前时间", ShadowToast.getTextOfLatestToast());
        pickTime(desc, 1);
        assertTrue(AppTestSupport.await(() -> desc.findViewById(R.id.btn_add_service).isEnabled()));
        // The saved time carries next year and the picker's first hour, 08:00:00.
        assertTrue(order("O1").get("serverTime").getAsString().startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));
        assertTrue(order("O1").get("serverTime").getAsString().endsWith(" 08:00:00"));

        tap(desc.findViewById(R.id.btn_add_service));
        // Saving an empty record is refused with a toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.await(() -> "the record is empty".equals(ShadowToast.getTextOfLatestToast())));
        tap(desc.findViewById(R.id.btn_add_service));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.ed_txt)).setText("Mother and baby well");
        tap(sheet.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.await(() -> desc.findViewById(R.id.service_record).getVisibility() == View.VISIBLE));
        assertEquals("Mother and baby well", ((TextView) desc.findViewById(R.id.tv_service_info)).getText().toString());
        // Saving a record moves the stored order to status "12".
        assertEquals("12", order("O1").get("orderStatus").getAsString());
        // the reload for the new status shows again what the last one hid
        assertEquals(View.VISIBLE, desc.findViewById(R.id.btn_add_service).getVisibility());
    }

    @Test
    public void theHeaderOfAnOrderThatFailedToLoadOpensNothing() {
        // Stopping the stub first makes the detail's load fail.
        server.stop();
        ARouter.getInstance().build("/health/orderDesc").withString("orderId", "O1").navigation();
        MyOrderDescActivity desc = (MyOrderDescActivity) AppTestSupport.follow(main);
        tap(desc.findViewById(R.id.rl_head));
        // Without loaded order data, tapping the header starts nothing.
        assertNull(shadowOf(desc).getNextStartedActivity());
    }

    @Test
    public void assessmentQuestionnaireOpensTheH5Page() throws Exception {
        // Order O4 shows the questionnaire button and hides the contact button.
        MyOrderDescActivity desc = open("O4");
        View evaluation = desc.findViewById(R.id.btn_evaluation);
        assertEquals(View.VISIBLE, evaluation.getVisibility());
        assertEquals(View.GONE, desc.findViewById(R.id.btn_contact).getVisibility());

        tap(evaluation);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EvaluationQueryDialog);
        // The dialog's image loads asynchronously, so the test waits for a drawable.
        assertTrue(AppTestSupport.await(() -> ((ImageView) dialog.findViewById(R.id.img)).getDrawable() != null));
        tap(dialog.findViewById(R.id.btn_confirm));
        // The page URL is the stub's base URL plus "PsyForm?orderId=O4".
        String page = server.baseUrl() + "PsyForm?orderId=O4";
        assertTrue(HealthyServiceActivityTest.routeAttempted("/webservice/web", "dataUrl", page));
        // Fetches that page from the stub with the expected content type and checks it decodes as
        // UTF-8 HTML.
        assertTrue(new String(AppTestSupport.served(page, "text/html; charset=utf-8"), "UTF-8").contains("PsyForm"));
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
