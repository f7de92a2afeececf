/*
 * Robolectric tests of the QR scanner. Each test logs in to studio 0 and opens
 * ScanCodeWriteActivity through its ARouter route. ZXing then encodes a real QR code into one
 * preview frame for the shadow camera, so the app's own decoding runs on it. The backend holds the
 * vouchers and orders whose state the tests read back under its monitor. openScanner and showCode
 * are package-visible, and PostpartumVisitActivityTest uses them as well.
 */
package com.melvanor.agent.doctor.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.health.MyOrderDescActivity;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.verification.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** Scanning a QR code (VE1): a voucher is redeemed or opens the visit form, an order code verifies the order. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeWriteActivityTest {
    private BackendStub server;
    /**
     * Set in setUp, so every test opens the scanner from a logged-in main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        main = AppTestSupport.loginToMain(0);
        // the phone is on silent: the scan vibrates but does not beep (closing the beep's file descriptor
        // needs java.io opened to Robolectric on this JDK)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the scan screen as the home scan icon does, with its preview surface ready. */
    static ScanCodeWriteActivity openScanner(Activity from) {
        // Starts the scanner by its ARouter route path; follow(from) then returns the activity
        // that was started.
        ARouter.getInstance().build("/verification/scancode").navigation();
        ScanCodeWriteActivity scan = (ScanCodeWriteActivity) AppTestSupport.follow(from);
        // Robolectric makes no real surface, so surfaceCreated is called by hand through the
        // preview's fake holder; the camera that showCode reads is expected to be open after this.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Iterates over a copy of the callback list, so a callback that adds or removes callbacks
        // during the loop does not cause ConcurrentModificationException.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return scan;
    }

    /** The camera shows a QR code of the text: one NV21 preview frame with the code in its middle. */
    static void showCode(String text) throws Exception {
        // CameraManager's private camera field is read by reflection, because the frame must match
        // that Camera's preview size and go to its preview callback.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size Y plane followed by an interleaved VU plane half that size, so a
        // 640x480 preview needs 640*480*3/2 = 460800 bytes; only Y bytes are drawn into below.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte, chroma included, starts at 200, a light background that the dark modules can
        // stand out from.
        Arrays.fill(frame, (byte) 200);
        // Asks for a 200x200 matrix; QRCodeWriter scales the code, with its quiet-zone margin,
        // into that size.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Centres the code, e.g. on a 640x480 preview left = (640-200)/2 = 220 and top =
        // (480-200)/2 = 140; a preview smaller than 200 on a side would give a negative offset.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Row top+y of the Y plane starts at (top+y)*width, so only luminance bytes
                    // change: dark modules become 10, light ones keep 200.
                    frame[(top + y) * size.width + left + x] = 10;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered on the shadow camera, as
        // one captured frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private String voucherStatus(String code) {
        synchronized (server) {
            // V1001 maps to index 0 of the backend's vouchers array and any other code, V1002
            // here, to index 1.
            return server.db().getAsJsonArray("vouchers").get(code.equals("V1001") ? 0 : 1).getAsJsonObject().get("status").getAsString();
        }
    }

    @Test
    public void scannedVoucherIsRedeemed() throws Exception {
        ScanCodeWriteActivity scan = openScanner(main);
        showCode("{\"type\":\"voucher_doctor\",\"attr\":\"2\",\"code\":\"V1002\",\"expand\":{\"name\":\"Ma Qing\"}}");
        // A voucher with attr 2 is redeemed straight from the scanner: the screen finishes, a
        // toast confirms, and the backend's status becomes 1.
        assertTrue(AppTestSupport.await(scan::isFinishing));
        assertEquals("voucher redeemed", ShadowToast.getTextOfLatestToast());
        assertEquals("1", voucherStatus("V1002"));
    }

    @Test
    public void scannedOrderCodeVerifiesTheOrderAndOpensIt() throws Exception {
        ScanCodeWriteActivity scan = openScanner(main);
        // An orderDetail code carries the order and record ids; the scan must set the backend's
        // second order, O2, to status 12 and open its detail screen.
        showCode("{\"type\":\"orderDetail\",\"orderId\":\"O2\",\"recordId\":\"7\"}");
        assertTrue(AppTestSupport.await(scan::isFinishing));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O2", next.getStringExtra("orderId"));
        synchronized (server) {
            assertEquals("12", server.db().getAsJsonArray("healthOrders").get(1).getAsJsonObject().get("orderStatus").getAsString());
        }
    }

    @Test
    public void unknownCodesAreRefused() throws Exception {
        ScanCodeWriteActivity scan = openScanner(main);
        showCode("hello");
        // Text that is not JSON leaves the scanner open with a toast; the toast's wording is not
        // checked.
        assertTrue(AppTestSupport.await(() -> ShadowToast.getLatestToast() != null));
        assertFalse(scan.isFinishing());

        // Clears the recorded toasts, so the next wait can only be met by the toast from the
        // second scan.
        ShadowToast.reset();
        // A well-formed voucher code the backend does not know is refused with "voucher not
        // found", and the scanner stays open for another scan.
        showCode("{\"type\":\"voucher_doctor\",\"attr\":\"2\",\"code\":\"V9999\",\"expand\":{\"name\":\"Nobody\"}}");
        assertTrue(AppTestSupport.await(() -> "voucher not found".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void postpartumVoucherOpensTheVisitForm() throws Exception {
        ScanCodeWriteActivity scan = openScanner(main);
        showCode("{\"type\":\"voucher_doctor\",\"attr\":\"1\",\"code\":\"V1001\",\"expand\":{\"name\":\"Liu Na\"}}");
        assertTrue(AppTestSupport.await(scan::isFinishing));
        // Unlike attr 2, a voucher with attr 1 only opens the visit form with the code as an extra
        // and keeps its status at 0; the status changes once the form is saved.
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(PostpartumVisitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V1001", next.getStringExtra("code"));
        assertEquals("0", voucherStatus("V1001"));
    }
}
