/*
 * Runs a camera QR scanner and acts on what it decodes. A voucher code either opens the postpartum
 * visit form or is cancelled on the server, and an order code is verified on the server before the
 * order screen opens. onResume opens the camera once the preview surface exists, tracked by
 * surfaceReady and the SurfaceHolder callbacks; onPause stops the decoding handler and closes the
 * camera, so each resume starts a fresh CaptureActivityHandler. handleDecode beeps and vibrates,
 * parses the result as JSON and dispatches it. Server replies arrive through accept, onValue or
 * onVoucherCancelled, which dismiss the loading dialog shown by the request.
 */
package com.melvanor.agent.doctor.verification;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.verification.bean.OrderVerifyBean;
import com.melvanor.agent.doctor.verification.bean.VoucherCancleBean;
import com.melvanor.agent.doctor.verification.zxing.camera.CameraManager;
import com.melvanor.agent.doctor.verification.zxing.decoding.CaptureActivityHandler;
import com.melvanor.agent.doctor.verification.zxing.decoding.InactivityTimer;
import com.melvanor.agent.doctor.verification.zxing.view.ViewfinderView;
import com.dou361.dialogui.DialogUIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :  二维码扫码核销
 */

public class ScanCodeWriteActivity extends BaseActivity implements SurfaceHolder.Callback, Callbacks.ValueReceiver, Callbacks.UpdateHandler {
    /**
     * Redirect hook for PatchProxy.proxy. A supported result means the original method body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    /**
     * Null until initCamera opens the camera, and set back to null by onPause. The delayed restart
     * in handleDecode checks it, so it does nothing once the activity is paused.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed. Decides whether onResume can open the
     * camera at once or must wait for the callback.
     */
    private boolean surfaceReady;
    /**
     * Set to null in every onResume and assigned nowhere else in this class, so
     * CaptureActivityHandler always receives null for this field and for characterSet.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on each resume from the ringer mode, while vibrate is set to true on every
     * resume.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * The loading dialog shown by each request and dismissed by whichever callback answers it. A
     * new request overwrites the reference.
     */
    private Dialog loadingDialog;
    /**
     * Read from preferences in initView. In cancelVoucher, "0" selects the staff org and name, and
     * any other value selects the expert ones.
     */
    private String userType;
    /**
     * Holds the orderId from the last scanned order, so onValue can pass it to the order screen
     * after verification.
     */
    private String orderId;
    /**
     * Rewinds the beep after it finishes, so the next start in playBeepAndVibrate plays it from
     * the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public static ChangeQuickRedirect patchRedirect2;

        @Override
        public void onCompletion(MediaPlayer player) {
            if (PatchProxy.proxy(new Object[]{player}, this, patchRedirect2, false, 2671, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            player.seekTo(0);
        }
    };

    /**
     * Routes a server reply by its runtime class. An OrderVerifyBean goes to onValue, and any
     * other object is treated as a voucher-cancel reply.
     */
    @Override
    public void accept(Object o) {
        if (o instanceof OrderVerifyBean) {
            onValue((OrderVerifyBean) o);
        } else {
            onVoucherCancelled((VoucherCancleBean) o);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_write;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read before any scan so cancelVoucher can choose which identity to send. A missing key
        // yields the default.
        userType = (String) SpUtils.getInstance().get("empltype", "");
        txtHeadline.setText("");
        // CameraManager is initialised with the application context here, before onResume and
        // onPause call CameraManager.get().
        CameraManager.init(this.getApplication());
        surfaceReady = false;
        // handleDecode reports each scan to this timer, and onDestroy shuts it down.
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Returns a new DataLoader on each call, unless a redirected implementation supplies the
     * result.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2654, new Class[0], DataLoader.class);
        return proxyResult.isSupported ? (DataLoader) proxyResult.result : new DataLoader();
    }

    @OnClick({R.id.rollback})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2655, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back view is handled here; any other id is ignored.
        if (view.getId() == R.id.rollback) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2656, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, the camera opens now. Otherwise the activity registers
        // for SurfaceHolder callbacks and surfaceCreated opens it. SURFACE_TYPE_PUSH_BUFFERS is
        // ignored on newer Android releases, which set the type automatically.
        if (this.surfaceReady) {
            this.initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioService = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes turn the
        // beep off for this resume. initBeepSound then builds the player only if the beep is on.
        if (audioService.getRingerMode() != 2) {
            this.playBeep = false;
        }

        this.initBeepSound();
        this.vibrate = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2657, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onPause();
        // The handler is stopped synchronously before the camera driver closes, so decoding stops
        // first. Setting it to null lets initCamera build a new handler on the next resume.
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2658, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Expects JSON with a type field. For voucher_doctor, attr "1" opens PostpartumVisitActivity
     * with the name from expand plus the code, then closes this screen; every other attr, "3"
     * included, cancels the voucher. For orderDetail, it sends orderId and recordId for
     * verification. Any other type, or malformed JSON such as a missing key that makes getString
     * throw, shows a toast. For example, {"type":"orderDetail","orderId":"A","recordId":"B"} calls
     * verifyOrder with both ids.
     */
    public void handleDecode(Result result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 2659, new Class[]{Result.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each decode counts as activity for the inactivity timer and gives audible and haptic
        // feedback before the text is examined.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject(resultString);
                String type = object.getString("type");
                if (type.equals("voucher_doctor")) {
                    String attr = object.getString("attr");
                    String code = object.getString("code");
                    String name = object.getJSONObject("expand").getString("name");
                    if (attr.equals("1")) {
                        Intent intent = new Intent(this, PostpartumVisitActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();
                    } else if (attr.equals("3")) {
                        cancelVoucher(code);
                    } else {
                        cancelVoucher(code);
                    }
                } else if (type.equals("orderDetail")) {
                    orderId = object.getString("orderId");
                    String recordId = object.getString("recordId");
                    // Dismissed by the reply callbacks onValue, accept(String) and onValueError.
                    this.loadingDialog =
                            DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                    // The cast below assumes presenter holds the DataLoader from createPresenter.
                    // This activity is passed as the ValueReceiver for the reply.
                    Map<String, String> params = new HashMap<>();
                    params.put("orderId", this.orderId);
                    params.put("recordId", recordId);
                    ((DataLoader) presenter).verifyOrder((Callbacks.ValueReceiver) this, params, OrderVerifyBean.class);
                } else {
                    ToastUtils.show(this, "");
                }

            } catch (JSONException e) {
                ToastUtils.show(this, "");
            }
        }

        // Scheduled after every decode, whichever branch ran, so scanning resumes 3000 ms later.
        // If onPause has run in the meantime, captureHandler is null and nothing restarts.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2670, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (captureHandler != null) {
                    captureHandler.restartPreviewAndDecode();
                }
            }
        }, 3000L);

    }

    /**
     * Sends the voucher code with the cancelling department and doctor name taken from
     * preferences: staff values when userType is "0", expert values otherwise. onVoucherCancelled
     * handles a cancel reply and closes the screen only when the server reports Success.
     */
    public void cancelVoucher(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, patchRedirect, false, 2660, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loadingDialog =
                DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> params = new HashMap<>();
        if (this.userType.equals("0")) {
            params.put("cancelDeptCode", (String) SpUtils.getInstance().get("orgId", ""));
            params.put("cancelDoctorName", (String) SpUtils.getInstance().get("emplName", ""));
        } else {
            params.put("cancelDeptCode", (String) SpUtils.getInstance().get("expertOrgId", ""));
            params.put("cancelDoctorName", (String) SpUtils.getInstance().get("expertName", ""));
        }
        params.put("voucherCode", code);

        ((DataLoader) presenter).cancelVoucher((Callbacks.UpdateHandler) this, params, VoucherCancleBean.class);
    }

    /**
     * If opening the camera throws, the method returns without a handler, so no decoding runs and
     * getCaptureHandler stays null until a later resume succeeds. An existing handler is kept
     * rather than replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, patchRedirect, false, 2661, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioException) {
            return;
        } catch (RuntimeException runtimeException) {
            return;
        }
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 2662, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag stops a second surfaceCreated from opening the camera again while the surface
        // is already marked ready.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Only clears the flag; the camera itself is closed in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * Returns null before the camera opens, after a failed open, and after onPause.
     */
    public Handler getCaptureHandler() {
        return this.captureHandler;
    }

    /**
     * Clears the viewfinder's result bitmap so the live frame is drawn again.
     */
    public void drawViewfinder() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewfinderView.clearResultBitmap();
    }

    private void initBeepSound() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the player only once, and later resumes reuse it. If the beep was off at the
        // first resume, a later resume in normal ringer mode builds it then. Stream 3 is
        // AudioManager.STREAM_MUSIC, so the volume keys adjust that stream while this screen is
        // shown.
        if (this.playBeep && this.mediaPlayer == null) {
            this.setVolumeControlStream(3);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor descriptor = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                descriptor.close();
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves mediaPlayer null, so playBeepAndVibrate skips the sound but
                // still vibrates.
                this.mediaPlayer = null;
            }
        }

    }

    private void playBeepAndVibrate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // A single 200 ms pulse per decode.
            vibrator.vibrate(200L);
        }

    }

    /**
     * Always dismisses the dialog. A null reply leaves the screen open; otherwise the server
     * message is shown, and only the type Success closes the screen.
     */
    public void onVoucherCancelled(VoucherCancleBean value) {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 2666, new Class[]{VoucherCancleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);

        if (value != null) {
            ToastUtils.show(this, value.getMsg());
            if (value.getType().equals("Success")) {
                finish();
            }
        }
    }

    /**
     * Handles a reply that arrives as a plain message by dismissing the loading dialog, without
     * showing the message.
     */
    @Override
    public void accept(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 2667, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * A true value opens the order screen for the orderId saved in handleDecode, and false shows
     * the server message. Either way a non-null reply closes the scanner. A null reply keeps it
     * open, and the delayed restart resumes scanning.
     */
    public void onValue(OrderVerifyBean verifyBean) {
        if (PatchProxy.proxy(new Object[]{verifyBean}, this, patchRedirect, false, 2668, new Class[]{OrderVerifyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);

        if (verifyBean != null) {
            if (verifyBean.isValue()) {
                ARouter.getInstance().build("/health/orderDesc")
                        .withString("orderId", orderId)
                        .navigation();
            } else {
                ToastUtils.show(this, verifyBean.getMsg());
            }
            finish();
        }
    }

    /**
     * Only dismisses the dialog; scanning continues through the delayed restart scheduled in
     * handleDecode.
     */
    public void onValueError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 2669, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
