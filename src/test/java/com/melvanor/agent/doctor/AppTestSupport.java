package com.melvanor.agent.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.account.SplashActivity;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** What every job's test shares: the backend stand-in, ARouter per test, waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts a freshly seeded backend, points the app's base-URL setting at it, readies ARouter. */
    public static BackendStub startBackend() {
        BackendStub server = BackendStub.start();
        // an earlier test's answers never reach this test's main looper
        pendingTasks.clear();
        System.setProperty("agent.base.url", server.baseUrl());
        // ARouter's state is static and survives from test to test: start it on this test's app
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        BaseApplication.initRouter(RuntimeEnvironment.getApplication());
        // ButterKnife's click debouncing is static too (a re-enable left queued by an earlier test never
        // runs), and so is EventBus: earlier tests' screens and sticky events must not hear this test's events
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Rx tasks scheduled and not yet run: a request on its io thread, then its answer on the main thread. */
    private static final Set<Runnable> pendingTasks = ConcurrentHashMap.newKeySet();

    static {
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable pending = new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        pendingTasks.remove(this);
                    }
                }
            };
            pendingTasks.add(pending);
            return pending;
        });
    }

    /** Waits until every request sent so far is answered and its answer has reached the screen. */
    public static boolean awaitAnswers() {
        return await(pendingTasks::isEmpty);
    }

    /** Lets io threads work and runs what they post to the main looper until cond holds. */
    public static boolean await(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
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

    /** The login screen, reached as the app reaches it on a later start: through the splash screen. */
    public static LoginActivity openLogin() {
        SpUtils.getInstance().put("isFirst", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginActivity) follow(splash);
    }

    /** Types phone and password into the login screen and taps "log in". */
    public static void typeLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs the seeded doctor in and picks a studio (0: own, 1: the one he collaborates in): the main screen. */
    public static MainActivity loginToMain(int studio) {
        LoginActivity login = openLogin();
        typeLogin(login, "13800000001", "doctor123");
        await(() -> login.isFinishing());
        SelectExpertActivity select = (SelectExpertActivity) follow(login);
        RecyclerView list = (RecyclerView) select.findViewById(R.id.my_expert);
        // the list holds a refresh header and a footer before the studios arrive
        await(() -> list.getAdapter().getItemCount() > studio + 2 && list.findViewHolderForAdapterPosition(studio + 1) != null);
        list.findViewHolderForAdapterPosition(studio + 1).itemView.performClick();
        return (MainActivity) follow(select);
    }

    /** What the backend serves at the URL, asserting a 200 of the content type. */
    public static byte[] served(String url, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        org.junit.Assert.assertEquals(200, connection.getResponseCode());
        org.junit.Assert.assertEquals(type, connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The activity the given one started last, created and resumed as Android would. */
    public static Activity follow(Activity from) {
        // a screen started on an answer from the backend starts once that answer is delivered
        await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        // extras reach the next screen through a Parcel, as between Android's screens: copies, not the caller's objects
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the screens' event handlers threw: EventBus reports it as an event and goes on. */
    public static class HandlerFailures {
        public final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }
}
