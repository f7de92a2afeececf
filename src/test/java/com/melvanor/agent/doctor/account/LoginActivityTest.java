/*
 * Checks login against a freshly seeded backend that `setUp` starts and `tearDown` stops for each
 * test. Each test reaches the login screen through the splash screen, types into it and taps "log
 * in". It then checks the session values saved in `SpUtils`, the tokens the backend holds, and the
 * screen, toast or dialog that follows.
 */
package com.melvanor.agent.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Logging in with phone and password, and the answers the login screen handles. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void loginSavesTheSessionAndOpensTheStudioChoice() {
        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "doctor123");
        assertTrue(AppTestSupport.await(login::isFinishing));

        assertTrue(AppTestSupport.follow(login) instanceof SelectExpertActivity);
        String token = (String) SpUtils.getInstance().get("token", "");
        // The app saves the token with a "Bearer " prefix, which is stripped before looking it up
        // among the server's tokens. If no token was saved, the "" default makes `substring`
        // throw, which fails the test.
        assertTrue(server.tokens().containsKey(token.substring("Bearer ".length())));
        assertEquals("101", SpUtils.getInstance().get("doctorId", ""));
        assertEquals("2101", SpUtils.getInstance().get("accountId", ""));
        assertTrue((Boolean) SpUtils.getInstance().get("isLogin", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "wrong-password");
        // The toast text comes from the server's answer, so the test waits until that answer
        // arrives.
        assertTrue(AppTestSupport.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("wrong user name or password", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the login screen open.
        assertFalse(login.isFinishing());
        assertFalse((Boolean) SpUtils.getInstance().get("isLogin", false));
    }

    @Test
    public void loggedInElsewhereOffersTheSmsRelogin() throws Exception {
        // Logs the same account in first, straight over HTTP from another device, with the
        // server's stored password hash. The app's own login then finds the account in use
        // elsewhere.
        HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl()
                + "agent/account/login?username=13800000001&password=" + server.passwordHash("13800000001")
                + "&deviceInfo=other-phone").openConnection();
        assertEquals(200, other.getResponseCode());

        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "doctor123");
        assertTrue(AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `await` idles the main looper once before it checks, so this runs whatever the button's
        // click posted.
        AppTestSupport.await(() -> true);
        assertEquals(ReLoggedInActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws InterruptedException {
        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "");
        // Gives an io thread time to start a request, if the screen wrongly sent one, before the
        // checks.
        Thread.sleep(200);
        AppTestSupport.await(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token means no login request reached the server.
        assertTrue(server.tokens().isEmpty());
    }
}
