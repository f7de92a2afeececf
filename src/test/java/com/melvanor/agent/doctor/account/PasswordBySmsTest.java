/*
 * Checks replacing the password with an SMS code on two screens that share view ids, so one helper
 * fills in both. The backend records the code it would send to each phone. The new password is
 * checked by comparing the server's stored hash with `Md5Util.md5` of what was typed.
 */
package com.melvanor.agent.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.Md5Util;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new password by SMS code: the forgotten-password screen and the re-login after a kick-out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordBySmsTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Requests a code, waits until the server has one for the phone, types it with the password
     * and confirms. The screen must already carry that phone.
     */
    private void enterCodeAndPassword(android.app.Activity screen, String password) {
        screen.findViewById(R.id.btn_retrieve_password_code).performClick();
        // The code request is asynchronous, so `smsCode` stays null until it reaches the server.
        assertTrue(AppTestSupport.await(() -> server.smsCode("13800000001") != null));
        ((EditText) screen.findViewById(R.id.et_retrieve_password_code)).setText(server.smsCode("13800000001"));
        ((EditText) screen.findViewById(R.id.et_retrieve_new_password)).setText(password);
        screen.findViewById(R.id.btn_retrieve_password_affirm).performClick();
    }

    @Test
    public void forgottenPasswordIsReplacedWithAnSmsCode() {
        LoginActivity login = AppTestSupport.openLogin();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        login.findViewById(R.id.txt_retrieve_the_password).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) AppTestSupport.follow(login);
        assertEquals("13800000001", ((EditText) forget.findViewById(R.id.et_retrieve_password_user)).getText().toString());

        enterCodeAndPassword(forget, "newpass1");
        assertTrue(AppTestSupport.await(forget::isFinishing));
        // The server stores the MD5 of the new password.
        assertEquals(Md5Util.md5("newpass1"), server.passwordHash("13800000001"));
    }

    @Test
    public void reloginWithSmsCodeOpensTheStudioChoice() {
        // The screen is built directly with the phone extra, without the login that would normally
        // lead to it.
        Intent intent = new Intent().putExtra("phone", "13800000001");
        ReLoggedInActivity relogin = Robolectric.buildActivity(ReLoggedInActivity.class, intent).setup().get();
        enterCodeAndPassword(relogin, "newpass2");
        assertTrue(AppTestSupport.await(relogin::isFinishing));
        assertEquals(SelectExpertActivity.class.getName(), shadowOf(relogin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Md5Util.md5("newpass2"), server.passwordHash("13800000001"));
        // Setting the password here also logs in, which saves a token with the "Bearer " prefix.
        assertTrue(((String) SpUtils.getInstance().get("token", "")).startsWith("Bearer "));
        assertNotNull(SpUtils.getInstance().get("accountId", null));
    }
}
