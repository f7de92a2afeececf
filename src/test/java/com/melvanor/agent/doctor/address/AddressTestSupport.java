package com.melvanor.agent.doctor.address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the patients-tab tests share: the backend, frames that lay lists out, rows of a list. */
final class AddressTestSupport {
    private AddressTestSupport() {
    }

    /** The backend, a fresh EventBus as in a new process, and a stand-in at the H5 page's route. */
    static BackendStub start() throws Exception {
        // EventBus is static: without this, an earlier test's screens would still get (and act on) events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        allowTaps();
        BackendStub server = AppTestSupport.startBackend();
        // the H5 page is the web module's; here a plain activity stands at its route
        LogisticsCenter.addRouteGroupDynamic("webservice", atlas -> atlas.put("/webservice/web",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/webservice/web", "webservice", null, -1, Integer.MIN_VALUE)));
        return server;
    }

    /** Stops the backend and lets ButterKnife take taps again for the next test. */
    static void stop(BackendStub server) throws Exception {
        server.stop();
        allowTaps();
    }

    /** ButterKnife ignores taps until a runnable re-enables them; on a screen closed before it ran, it never does. */
    private static void allowTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** AppTestSupport.await, with the clock moved on so that layout frames run too. */
    static boolean await(BooleanSupplier cond) {
        return AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    /** A tap on a view of the screen; the looper then runs, as between two real taps. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * AppTestSupport.loginToMain(0), but tapping the own studio only once the studio list has loaded:
     * before that, the list's row at that position can be XRecyclerView's footer.
     */
    static MainActivity loginToMain() {
        LoginActivity login = AppTestSupport.openLogin();
        AppTestSupport.typeLogin(login, "13800000001", "doctor123");
        await(login::isFinishing);
        Activity select = follow(login);
        View studios = select.findViewById(R.id.my_expert);
        await(() -> ((RecyclerView) studios).getAdapter().getItemCount() > 3 && row(studios, 0) != null);
        row(studios, 0).performClick();
        return (MainActivity) follow(select);
    }

    /** Logs in and opens the patients tab once its all-patients list shows. */
    static MainActivity openPatientsTab() {
        MainActivity main = loginToMain();
        main.findViewById(R.id.tab_patients).performClick();
        await(() -> text(main.findViewById(R.id.xrlv_patient_list), 0, R.id.name) != null);
        return main;
    }

    /** The list's i-th data row (XRecyclerView's refresh header is position 0), or null. */
    static View row(View list, int i) {
        RecyclerView.ViewHolder holder = list == null ? null : ((RecyclerView) list).findViewHolderForAdapterPosition(i + 1);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in the list's i-th data row, or null (also for the list's footer). */
    static String text(View list, int i, int viewId) {
        View row = row(list, i);
        View view = row == null ? null : row.findViewById(viewId);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** A tap on the list's i-th data row, then a frame for the list to lay out what changed. */
    static void tapRow(View list, int i) {
        row(list, i).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The activity the given one started last, created as Android would, with its lists laid out.
     * Unlike AppTestSupport.follow, the intent's extras go through a Parcel as between processes,
     * so the new screen gets copies of the lists it is handed, not the caller's own lists.
     */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            Class<? extends Activity> cls = Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, copy).setup().get();
            await(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A screen opened by its route as the H5 pages open it (ARouter with string extras). */
    static Activity openRoute(Activity from, String path, String... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        postcard.navigation(from);
        return follow(from);
    }

    /** A finger dragging the list up at its end (after a fling there), which asks for the next page. */
    static void dragUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> true);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 200, 0));
    }
}
