/*
 * Drives one scan loop between two handlers. This handler runs on the main looper, and
 * `decodeHandler` runs on the "decode" thread. A frame request hands the next preview frame to
 * `decodeHandler` as a `DECODE` message, with the bytes in obj and the width and height in `arg1`
 * and `arg2`. `decode` answers back here with `DECODE_SUCCEEDED` or `DECODE_FAILED`. The
 * `scanning` flag decides whether a failure or a focus callback asks for more.
 * `restartPreviewAndDecode` turns the flag on, and a success or `quitSynchronously` turns it off.
 */
package com.melvanor.agent.doctor.verification.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melvanor.agent.doctor.verification.ScanCodeWriteActivity;
import com.melvanor.agent.doctor.verification.zxing.camera.CameraManager;
import com.melvanor.agent.doctor.verification.zxing.view.ViewfinderResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan of the scanning screen: asks the camera for one preview frame at a time, decodes it
 * with zxing on a thread of its own and, on the main thread, gives a found code to the screen or
 * asks for the next frame. Auto-focus repeats while scanning.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * Only `DECODE` is sent to `decodeHandler`. The other three codes arrive at this handler on
     * the main thread.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int AUTO_FOCUS = 4;

    private final ScanCodeWriteActivity activity;
    /**
     * Used only on the decode thread, and reset after every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * True from `restartPreviewAndDecode` until a success or a quit. While it is false, nothing
     * requests another frame or focus.
     */
    private boolean scanning;

    public CaptureActivityHandler(ScanCodeWriteActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // A null or empty list falls back to four formats. The caller's non-empty list is used as
        // it is.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.DATA_MATRIX);
            decodeFormats.add(BarcodeFormat.CODE_128);
            decodeFormats.add(BarcodeFormat.EAN_13);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Passes the points the reader finds to the viewfinder view while it decodes.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        reader.setHints(hints);
        // The thread must be started before `getLooper`, or it has no looper to give.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview runs before the first frame request that `restartPreviewAndDecode` makes.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (scanning) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // Clearing the flag first means a later `AUTO_FOCUS` or `DECODE_FAILED` message
                // requests nothing. Scanning resumes only through `restartPreviewAndDecode`.
                scanning = false;
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                if (scanning) {
                    // Only one frame is in flight at a time. The next one is asked for only after
                    // the last one failed.
                    CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    public void restartPreviewAndDecode() {
        // The guard keeps a second call from starting a second frame request and a second focus
        // loop.
        if (!scanning) {
            scanning = true;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    public void quitSynchronously() {
        // Cleared first, so that messages still arriving do not re-arm the loop.
        scanning = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread. On interrupt, the flag is restored.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops answers the decode thread posted before it stopped, so the screen gets no result
        // after the quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** On the decode thread: turns the frame's luminance upright (portrait) and reads the framing square. */
    private void decode(byte[] data, int width, int height) {
        // Rotates the frame a quarter turn clockwise, which makes the image height wide and width
        // tall. That is why the luminance source gets (height, width). With width 4 and height 3,
        // the pixel at x=1, y=0 (data[1]) lands at upright[1*3+3-0-1] = upright[5].
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                upright[x * height + height - y - 1] = data[x + y * width];
            }
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(upright, height, width))));
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } catch (ReaderException e) {
            // No code was found in this frame, so the main thread asks for the next one.
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            // Runs on success and on failure, so no state from this frame carries over to the
            // next.
            reader.reset();
        }
    }
}
