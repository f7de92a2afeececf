package com.melvanor.agent.doctor.address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;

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
        BackendStub server = AppTestSupport.startBackend();
        // the H5 page is the web module's; here a plain activity stands at its route
        LogisticsCenter.addRouteGroupDynamic("webservice", atlas -> atlas.put("/webservice/web",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/webservice/web", "webservice", null, -1, Integer.MIN_VALUE)));
        return server;
    }

    /** AppTestSupport.await, with the clock moved on so that layout frames run too. */
    static boolean await(BooleanSupplier cond) {
        return AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    /** Logs in and opens the patients tab once its all-patients list shows. */
    static MainActivity openPatientsTab() {
        MainActivity main = AppTestSupport.loginToMain(0);
        main.findViewById(R.id.tab_patients).performClick();
        await(() -> row(main.findViewById(R.id.xrlv_patient_list), 0) != null);
        return main;
    }

    /** The list's i-th data row (XRecyclerView's refresh header is position 0), or null. */
    static View row(View list, int i) {
        RecyclerView.ViewHolder holder = list == null ? null : ((RecyclerView) list).findViewHolderForAdapterPosition(i + 1);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in the list's i-th data row, or null. */
    static String text(View list, int i, int viewId) {
        View row = row(list, i);
        return row == null ? null : ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** The activity the given one started last, created as Android would, with its lists laid out. */
    static Activity follow(Activity from) {
        Activity next = AppTestSupport.follow(from);
        await(() -> true);
        return next;
    }
}
