/*
 * Relays a camera auto-focus result to a Handler as one delayed message. configure must supply the
 * Handler and message id before each focus request. onAutoFocus posts a single message and then
 * clears the handler, so later callbacks only log until configure is called again.
 */
package com.melvanor.agent.doctor.verification.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自动聚焦
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "a";


    private Handler handler;
    private int messageId;

    AutoFocusHandler() {
    }

    void configure(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, patchRedirect, false, 2690, new Class[]{boolean.class, Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // The success flag is boxed into the message's obj field, and the message is delivered
            // after 1500 ms.
            Message message = handler.obtainMessage(messageId, success);
            handler.sendMessageDelayed(message, 1500);
            // Clearing the handler makes each configure yield at most one message.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
