package com.melvanor.agent.doctor.verification.zxing.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera for scanning, shown in portrait: opens it onto the preview surface, hands single
 * preview frames and auto-focus results to handlers, and knows the framing square of the screen
 * that is scanned.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private final AutoFocusHandler autoFocusHandler = new AutoFocusHandler();
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;
    private Rect framingRect;

    /**
     * Only the first call creates the manager, and the context given to a later call is ignored.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /**
     * This is null until init has run.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * This does nothing when the camera is already open. The preview size is read once, here, and
     * used for every frame after.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Only the display is turned for portrait. Frames still arrive in the sensor's
            // landscape layout, which the decoder turns upright itself.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // In NV21 the first width*height bytes are luminance, and that plane is all the
            // decoder reads.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            Camera.Size size = parameters.getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    /**
     * Release also ends the preview, so previewing is reset to let startPreview run again after a
     * reopen.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // This drops a pending frame request so no frame is delivered after stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message: arg1 width, arg2 height, obj the NV21 bytes. */
    public void requestPreviewFrame(final Handler handler, final int message) {
        // When not previewing, nothing is requested and no message ever comes back, so the frame
        // loop that waits on it stops.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget();
                }
            });
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            // One listener object is reconfigured on each request, so only the latest handler and
            // message get the result.
            autoFocusHandler.configure(handler, message);
            camera.autoFocus(autoFocusHandler);
        }
    }

    /** The square of the screen, centred, that the viewfinder marks and the decoder reads. */
    public Rect getFramingRect() {
        // Computed once and cached. On a 1080x1920 screen, size is 1080*5/8 = 675, left is
        // (1080-675)/2 = 202 and top is (1920-675)/2 = 622, giving 202,622 to 877,1297.
        if (framingRect == null) {
            DisplayMetrics screen = context.getResources().getDisplayMetrics();
            int size = Math.min(screen.widthPixels, screen.heightPixels) * 5 / 8;
            int left = (screen.widthPixels - size) / 2;
            int top = (screen.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The luminance of the framing square in a frame already turned upright (width and height are
     * the upright frame's, the preview's height and width).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        Rect frame = getFramingRect();
        // This scales screen pixels to frame pixels, multiplying before dividing to keep
        // precision. With the square above and an upright 720x1280 frame, the result is 134,414 to
        // 584,864, a 450x450 crop. If the preview's shape differs from the screen's, the crop is
        // no longer square.
        Rect rect = new Rect(frame.left * width / screen.widthPixels, frame.top * height / screen.heightPixels,
                frame.right * width / screen.widthPixels, frame.bottom * height / screen.heightPixels);
        // The final false means the crop is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
