package com.melvanor.agent.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.server.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What every job's test shares: the backend stand-in, ARouter per test, waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts a freshly seeded backend, points the app's base-URL setting at it, readies ARouter. */
    public static BackendStub startBackend() {
        BackendStub server = BackendStub.start();
        System.setProperty("agent.base.url", server.baseUrl());
        // ARouter's state is static and survives from test to test: start it on this test's app
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        BaseApplication.initRouter(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Lets io threads work and runs what they post to the main looper until cond holds. */
    public static boolean await(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cond.getAsBoolean();
    }

    /** The activity the given one started last, created and resumed as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
