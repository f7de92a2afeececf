/*
 * Drives SplashActivity through Robolectric against a backend started fresh for each test. A first
 * run shows the three-page guide and clears the "isFirst" flag, a later run hides the guide and
 * goes to login, and a later run after login copies a downloaded patch file into the cache. Each
 * test idles the main looper after setup, so work posted there has run before the assertions.
 */
package com.melvanor.agent.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.account.SplashActivity;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The start job: first run shows the guide, later runs go straight on (logged in, running the hot-fix patch). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        // Also resets ARouter, EventBus and the pending Rx tasks, so nothing from an earlier test
        // leaks into this one.
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsGuideAndJumpOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.m_vp).getVisibility());
        assertEquals(3, ((android.support.v4.view.ViewPager) splash.findViewById(R.id.m_vp)).getAdapter().getCount());
        // With no stored flag, the default true marks a first run; the splash has already written
        // false by this point.
        assertFalse((Boolean) SpUtils.getInstance().get("isFirst", true));

        splash.findViewById(R.id.btn_jump).performClick();
        // follow waits for the started intent and builds the next screen from it.
        Activity next = AppTestSupport.follow(splash);
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunWithoutLoginGoesStraightToLogin() {
        // Set before building, so the splash takes the later-run path.
        SpUtils.getInstance().put("isFirst", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.findViewById(R.id.m_vp).getVisibility());
        assertTrue(AppTestSupport.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void laterRunLoggedInRunsTheDownloadedPatch() throws Exception {
        // Logging in through the real screens leaves behind the logged-in state that the splash
        // checks.
        AppTestSupport.loginToMain(0);
        // a patch is out for this version, and an earlier start downloaded it
        server.db().getAsJsonObject("patch").addProperty("isUpdate", "0");
        server.db().getAsJsonObject("patch").addProperty("version", "1.0.0");
        File patch = new File(RuntimeEnvironment.getApplication().getFilesDir(), "robust/patch_1.0.0.jar");
        patch.getParentFile().mkdirs();
        // Four bytes; only the copy's length is compared below.
        Files.write(patch.toPath(), new byte[]{'P', 'K', 3, 4});

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the loader finds it and copies it to run it
        File copy = new File(splash.getCacheDir(), "robust/patch");
        // A copy that does not exist yet has length 0, so the wait goes on until the whole file
        // has been copied or await gives up.
        assertTrue(AppTestSupport.await(() -> copy.length() == patch.length()));
    }
}
