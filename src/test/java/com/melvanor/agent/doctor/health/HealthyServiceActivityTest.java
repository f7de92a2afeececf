/*
 * Tests for the health-package list and a package's detail, run under Robolectric against a stub
 * backend. setUp starts the stub, logs in, opens the list by its route and follows the started
 * activity. Each test then reads rows through the shared text helper. It changes the stub's JSON
 * in place to shape what the next request returns, and tearDown stops the stub. The static helpers
 * text and routeAttempted are also used by the other order tests in this package.
 */
package com.melvanor.agent.doctor.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health service packages (HE1) and a package's detail with its evaluations (HE2). */
@RunWith(RobolectricTestRunner.class)
public class HealthyServiceActivityTest {
    /**
     * The stub backend: its db() JSON is edited during a test, and the app's next request sees the
     * change.
     */
    private BackendStub server;
    private HealthyServiceActivity packages;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        MainActivity main = AppTestSupport.loginToMain(0);
        // The route starts the activity from main, and follow then returns the activity that was
        // started, so it must run after navigation.
        ARouter.getInstance().build("/health/service").navigation();
        packages = (HealthyServiceActivity) AppTestSupport.follow(main);
        list = (RecyclerView) packages.findViewById(R.id.mSjkgXRecyclerView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The text of a view in a list row (row 0 is the first item, after the refresh header). */
    static String text(RecyclerView list, int row, int id) {
        // Adapter position 0 is the refresh header, so item row 0 sits at position 1. For a row
        // not yet laid out, the holder is null and the method returns null, which lets await keep
        // polling.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row + 1);
        TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void listsPackagesShowsAQrCodeAndPushesAPackage() {
        // Waiting for the second row's name lets the list's answer land before the first row is
        // checked.
        assertTrue(AppTestSupport.await(() -> "Mental health assessment".equals(text(list, 1, R.id.tv_name))));
        assertEquals("Postnatal home care", text(list, 0, R.id.tv_name));
        assertEquals("¥399.00", text(list, 0, R.id.tv_actual_price));
        // Three packages, plus the refresh header and the loading footer.
        assertEquals(3 + 2, list.getAdapter().getItemCount());

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.iv_share).performClick();
        // routeAttempted passes whether the share screen is started or ARouter reports that no
        // route exists.
        assertTrue(routeAttempted("/home/sendMsgPeople", "packageId", "P1"));

        // with 12 packages, loading the second page keeps the first
        JsonArray all = server.db().getAsJsonArray("healthPackages");
        // Pads the stored packages to 12 by copying the first one under new ids. With 3 stored,
        // the copies get P4 through P12.
        for (int i = all.size(); i < 12; i++) {
            JsonObject copy = all.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("packageId", "P" + (i + 1));
            all.add(copy);
        }
        ((XRecyclerView) list).refresh();
        // After the refresh, the first page holds 10 rows, plus the header and footer.
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10 + 2));
        // Scrolling to the last position and idling lays the footer out. The idle scroll state
        // then makes the list ask for the next page.
        list.scrollToPosition(11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds the remaining 2 rows to the 10 already shown, so the first page's
        // rows stay.
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 12 + 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void packageDetailShowsTheDescriptionAndPagesTheEvaluations() {
        assertTrue(AppTestSupport.await(() -> text(list, 0, R.id.tv_name) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A row click starts the detail from the list activity, so that activity is the one
        // followed.
        HealthyServiceDetailActivity detail = (HealthyServiceDetailActivity) AppTestSupport.follow(packages);
        TextView name = (TextView) detail.findViewById(R.id.tv_packageName);
        assertTrue(AppTestSupport.await(() -> "Postnatal home care".equals(name.getText().toString())));
        // The detail shows the price without the currency sign that the list row has.
        assertEquals("399.00", ((TextView) detail.findViewById(R.id.tv_ActualPrice)).getText().toString());
        WebView web = (WebView) detail.findViewById(R.id.mWebView);
        // The description reaches the WebView through loadDataWithBaseURL, whose last call the
        // shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Six home visits"));

        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Assumes the evaluations tab is the second fragment the manager holds.
        RecyclerView evaluations = (RecyclerView) detail.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.mSjkgXRecyclerView);
        // The first page holds 5 evaluations, plus the header and footer.
        assertTrue(AppTestSupport.await(() -> evaluations.getAdapter().getItemCount() == 5 + 2));
        assertTrue(AppTestSupport.await(() -> "Chen Hong".equals(text(evaluations, 0, R.id.tvName))));
        TextView who = (TextView) evaluations.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName);
        // The name view must be at least as wide as the drawn text, so the name is not cut off.
        assertTrue(who.getWidth() >= who.getPaint().measureText("Chen Hong"));
        // a second page that can't be read is asked for again by the next load
        JsonObject sixth = server.db().getAsJsonArray("healthEvaluations").get(5).getAsJsonObject();
        // Giving "best" an object value makes the page unreadable. The first pass therefore fails
        // to load, and setting "best" back to 5 lets the second pass read it.
        sixth.add("best", new JsonObject());
        for (int attempt = 0; attempt < 2; attempt++) {
            evaluations.scrollToPosition(6);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            evaluations.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Waits until the app has received every answer it asked for.
            assertTrue(AppTestSupport.awaitAnswers());
            sixth.addProperty("best", 5);
        }
        // 7 rows means the failed second page was asked for again and added once.
        assertTrue(AppTestSupport.await(() -> evaluations.getAdapter().getItemCount() == 7 + 2));
    }

    /**
     * A navigation to a route of another screen was made with the extra: the started activity (when
     * that screen is in the build) or ARouter's "no route" notice naming the path.
     */
    static boolean routeAttempted(String path, String extra, String value) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // one. When an activity was started, only its extra is checked, not the path.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            return value.equals(next.getStringExtra(extra));
        }
        // With no activity started, the path must appear in the latest toast.
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(path);
    }
}
