/*
 * Checks the studio choice after login, against a backend started in `setUp` and stopped in
 * `tearDown` for each test. "Back" on the choice screen must open the login screen and end the
 * server session. A tap in the quick-switch dialog must save the other studio's values and close
 * the dialog.
 */
package com.melvanor.agent.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.dialog.SelectExpertDialog;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the studio to work in: "back" on the first choice logs out; the quick switch changes studio. */
@RunWith(RobolectricTestRunner.class)
public class SelectExpertTest {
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
    public void backOnTheFirstChoiceLogsOut() {
        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "doctor123");
        AppTestSupport.await(login::isFinishing);
        SelectExpertActivity select = (SelectExpertActivity) AppTestSupport.follow(login);
        // The login has created a server token, so its removal below proves the logout.
        assertFalse(server.tokens().isEmpty());

        select.findViewById(R.id.rollback).performClick();
        // Read without waiting: the login screen starts during the click itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // The logout request is asynchronous, so the test waits until the server has dropped the
        // token.
        assertTrue(AppTestSupport.await(() -> server.tokens().isEmpty()));
    }

    @Test
    public void quickSwitchChangesTheStudio() {
        MainActivity main = AppTestSupport.loginToMain(0);
        SelectExpertDialog dialog = new SelectExpertDialog(main, "101");
        dialog.show();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.my_expert);
        // Position 0 is the list's refresh header, so position 1 is its first studio row.
        assertTrue(AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The choice is saved during the click itself, so no wait is needed before reading it.
        assertEquals("102", SpUtils.getInstance().get("expertId", ""));
        assertEquals("1", SpUtils.getInstance().get("empltype", ""));
        assertFalse(dialog.isShowing());
    }
}
