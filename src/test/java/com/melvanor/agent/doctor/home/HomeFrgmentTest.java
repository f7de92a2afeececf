package com.melvanor.agent.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab after login: doctor card, counts, today's patients, bell, QR codes, token refresh. */
// a tall screen, so that the card and all of today's rows are laid out at once
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class HomeFrgmentTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        // EventBus is static and outlives the test's app: no sticky event leaks into the next test
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A tap, then the main looper runs: ButterKnife's click guard (static) is lifted only then. */
    static void click(View view) {
        view.performClick();
        AppTestSupport.await(() -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of today's list at index i (the list's first rows are the refresh header and the card). */
    static View row(Activity activity, int i) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xrlv_home_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2 + i);
        return holder == null ? null : holder.itemView;
    }

    /** ARouter was asked for the path: it started the path's screen, or (none in the build) its "no route" toast names it. */
    static boolean routed(String path) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            return started.getComponent().getClassName().equals(postcard.getDestination().getName());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains("[" + path + "]");
    }

    /** The text of the QR code shown in the latest dialog. */
    static String shownQr() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // read as the whole picture it is: the finder search alone misreads a few codes (some ports in the link)
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void ownStudioShowsDoctorCardAndCounts() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // the card and the counts come in separate answers
        assertTrue(AppTestSupport.awaitAnswers());
        assertEquals("35", text(main, R.id.patient_count));
        assertEquals("Li Ming", text(main, R.id.tv_name));
        assertEquals("Chief Physician", text(main, R.id.tv_emplType));
        assertEquals("Obstetrics", text(main, R.id.tv_dept));
        assertEquals("City Maternity Hospital", text(main, R.id.tv_address));
        assertEquals("4", text(main, R.id.booking_count));
        assertEquals("1280.00", text(main, R.id.money));
        assertEquals(View.GONE, main.findViewById(R.id.rl_expert_desc).getVisibility());
        // a week-long token is not refreshed
        assertEquals(1, server.tokens().size());
    }

    @Test
    public void collaboratorSeesTheStudioCard() {
        MainActivity main = AppTestSupport.loginToMain(1);
        assertTrue(AppTestSupport.await(() -> "Wang Fang".equals(text(main, R.id.expert_name))));
        assertEquals("Associate Chief Physician", text(main, R.id.expert_emplType));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_expert_desc).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_money).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_patient).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_qr_code).getVisibility());
        // today's list is the studio's, not the doctor's own
        assertTrue(AppTestSupport.await(() -> "1)".equals(text(main, R.id.tv_size))));
        assertEquals("Sun Hui", ((TextView) row(main, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(null, row(main, 1).findViewById(R.id.tv_name));  // the list's footer
    }

    @Test
    public void todaysNewBookedAndConsultedPatientsAreListed() {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> row(main, 3) != null));
        assertEquals("4)", text(main, R.id.tv_size));
        String[][] expected = {{"Zhang Min", "现场登记", "待接诊"}, {"Chen J.", "现场登记", "已接诊"},
                {"Liu Yan", "预约就诊", "待接诊"}, {"Zhao Li", "复诊预约", "已取消"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(main, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.button)).getText().toString());
        }
    }

    @Test
    public void pullToRefreshReloadsTodaysPatients() {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> row(main, 3) != null));
        JsonObject visit = server.db().getAsJsonArray("todayVisits").get(0).getAsJsonObject().deepCopy();
        visit.addProperty("userName", "Wu Qing");
        server.db().getAsJsonArray("todayVisits").add(visit);

        View list = main.findViewById(R.id.xrlv_home_list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(AppTestSupport.await(() -> "5)".equals(text(main, R.id.tv_size))));

        // two reloads asked for before either answers leave no loading dialog showing
        main.findViewById(R.id.img_refresh).performClick();
        main.findViewById(R.id.img_refresh).performClick();
        assertTrue(AppTestSupport.awaitAnswers());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void bellShowsUnreadPushCountAndOpensTheMessageCenter() {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> Integer.valueOf(3).equals(SpUtils.getInstance().get("jPushCount", 0))));
        View bell = main.findViewById(R.id.img_push_count);
        // the badge stands over the bell, in the frame it put the bell in
        assertTrue(((android.view.ViewGroup) bell.getParent()).getChildAt(1) instanceof q.rorbin.badgeview.QBadgeView);

        click(main.findViewById(R.id.view));
        assertTrue(routed("/messagecenter/center"));
    }

    @Test
    public void rowsAndButtonsOpenWhatTheyOpen() {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> row(main, 3) != null));

        click(row(main, 0).findViewById(R.id.button));
        Intent desc = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientDescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("4001", desc.getStringExtra("userId"));
        assertEquals("PatientList/detail/medicalRecord/updateMedicalRecord", desc.getStringExtra("url"));

        click(row(main, 2));
        assertTrue(routed("/webservice/web"));
        click(main.findViewById(R.id.rl_money));
        assertTrue(routed("/profit/profitDetails"));
        ShadowToast.reset();
        click(main.findViewById(R.id.img_rollback));
        // no camera permission yet: the scanner does not open, the permission is asked for
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.img_rollback));
        assertTrue(routed("/verification/scancode"));
        click(main.findViewById(R.id.rl_patient));
        assertTrue(main.findViewById(com.melvanor.agent.doctor.R.id.tab_patients).isSelected());
    }

    @Test
    public void myDoctorQrIsDrawnFromTheServersLink() throws Exception {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> "35".equals(text(main, R.id.patient_count))));
        click(main.findViewById(R.id.img_qr_code));
        assertEquals(server.baseUrl() + "h5/doctorCard?expertId=101", shownQr());
    }

    @Test
    public void tokenIsRefreshedWhenLessThan20HoursRemain() throws Exception {
        java.lang.reflect.Method life = BackendStub.class.getDeclaredMethod("setTokenSeconds", long.class);
        life.setAccessible(true);
        life.invoke(server, 10 * 3600L);
        AppTestSupport.loginToMain(0);
        // the second token the server issued (after the login's) is the one the app now keeps
        assertTrue(AppTestSupport.await(() -> claims((String) SpUtils.getInstance().get("token", "")).contains("\"jti\":2")));
        assertTrue(server.tokens().containsKey(((String) SpUtils.getInstance().get("token", "")).substring("Bearer ".length())));
    }

    static String claims(String token) {
        return new String(java.util.Base64.getUrlDecoder().decode(token.split("\\.")[1]));
    }
}
