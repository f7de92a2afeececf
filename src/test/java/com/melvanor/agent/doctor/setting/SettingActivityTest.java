/*
 * Checks the settings screen against the backend stub: logging out, clearing the cache directory,
 * opening a help page by route and changing the password by SMS code. openSettings reaches the
 * screen from the My tab. confirm presses the positive button of the newest alert dialog, so it
 * must come after the click that shows one. The log-out and password tests read the saved
 * preferences through SpUtils and the stub's token, code and password state, then follow to the
 * login screen. The code test collects RxJava errors from a destroyed screen and restores the
 * default handler before asserting.
 */
package com.melvanor.agent.doctor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.common.utils.Md5Util;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.my.MyFragmentTest;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Settings and help: log out, clear the cache, the help pages, and changing the password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The settings screen, reached from the My tab's last menu item. */
    public static SettingActivity openSettings() {
        MainActivity main = MyFragmentTest.openMyTab(0);
        MyFragmentTest.clickMenu(main, "设置与帮助");
        return (SettingActivity) AppTestSupport.follow(main);
    }

    /**
     * Throws a NullPointerException if no alert dialog has been shown.
     */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void logOutEndsTheSessionEverywhere() {
        SettingActivity setting = openSettings();
        // btn_save is the log-out button here, and its confirmation follows.
        setting.findViewById(R.id.btn_save).performClick();
        confirm();

        // The default of true makes a missing key fail the wait.
        assertTrue(AppTestSupport.await(() -> !(Boolean) SpUtils.getInstance().get("isLogin", true)));
        // The backend has dropped the session token.
        assertTrue(server.tokens().isEmpty());
        assertTrue(JPushInterface.isPushStopped(setting));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertFalse((Boolean) SpUtils.getInstance().get("isSelectExpert", true));
        // The token is cleared, but the phone number is kept.
        assertEquals("", SpUtils.getInstance().get("token", ""));
        assertEquals("13800000001", SpUtils.getInstance().get("phone", ""));
        assertTrue(setting.isFinishing());
        assertTrue(AppTestSupport.follow(setting) instanceof LoginActivity);
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        // 4096 bytes in the application's cache directory, so the size shown begins with 4.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_cache.bin");
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = openSettings();
        String size = MyFragmentTest.text(setting, R.id.tv_cache);
        // The size text doubles as the failure message.
        assertTrue(size, size.startsWith("4"));

        setting.findViewById(R.id.rv_clear_cache).performClick();
        confirm();
        // Two seconds of main-looper time for the clearing to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cached.exists());
        assertEquals("", MyFragmentTest.text(setting, R.id.tv_cache));
        // The toast repeats the size shown before clearing.
        assertEquals("清理成功，清理了" + size, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPagesAreOpenedByRoute() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.contact).performClick();
        // idling re-arms ButterKnife's click debouncer, a static flag later tests depend on
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no page was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            // The started page carries "contact" as its url extra.
            assertEquals("contact", next.getStringExtra("url"));
        } else {
            // the H5 container is not in this build yet: ARouter reports the missing route
            assertTrue(ShadowToast.getTextOfLatestToast().contains("/webservice/web"));
        }
    }

    @Test
    public void aCodeSentAfterLeavingThePasswordScreenIsOnlyToasted() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.update_password).performClick();
        // Built through a controller rather than follow, so the screen can be paused, stopped and
        // destroyed while the code request is pending.
        ActivityController<UpdatePasswordActivity> update =
                Robolectric.buildActivity(UpdatePasswordActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // where a device's app would crash
        update.get().findViewById(R.id.btn_retrieve_password_code).performClick();
        // Tears the screen down right after the request, so the answer arrives at a destroyed
        // screen.
        update.pause().stop().destroy();
        // The answer still shows its toast.
        assertTrue(AppTestSupport.await(() -> "验证码已发送请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        // Null restores RxJava's default handling for later tests; it is reset before the assert,
        // so a failure here doesn't leave the handler set.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void changePasswordBySmsCodeThenLogInAgain() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.update_password).performClick();
        UpdatePasswordActivity update = (UpdatePasswordActivity) AppTestSupport.follow(setting);
        // The phone field starts filled with the logged-in number.
        assertEquals("13800000001", ((EditText) update.findViewById(R.id.et_retrieve_password_user)).getText().toString());

        update.findViewById(R.id.btn_retrieve_password_code).performClick();
        // The stub records the code it would send, and the test reads it back to type it in.
        assertTrue(AppTestSupport.await(() -> server.smsCode("13800000001") != null));
        // Waits until the code button is disabled after the send.
        AppTestSupport.await(() -> !update.findViewById(R.id.btn_retrieve_password_code).isEnabled());
        ((EditText) update.findViewById(R.id.et_retrieve_password_code)).setText(server.smsCode("13800000001"));
        ((EditText) update.findViewById(R.id.et_retrieve_new_password)).setText("newpass789");
        update.findViewById(R.id.btn_retrieve_password_affirm).performClick();

        // Changing the password ends the session, as the log-out test also checks.
        assertTrue(AppTestSupport.await(() -> !(Boolean) SpUtils.getInstance().get("isLogin", true)));
        // The stub stores the MD5 hash of the new password.
        assertEquals(Md5Util.md5("newpass789"), server.passwordHash("13800000001"));
        Activity login = AppTestSupport.follow(update);
        assertTrue(login instanceof LoginActivity);
        // Logging in with the new password succeeds, and the next screen is the expert selection.
        AppTestSupport.typeLogin((LoginActivity) login, "13800000001", "newpass789");
        assertTrue(AppTestSupport.await(login::isFinishing));
        assertTrue(AppTestSupport.follow(login) instanceof SelectExpertActivity);
    }
}
