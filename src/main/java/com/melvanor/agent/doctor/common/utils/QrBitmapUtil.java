/*
 * Encodes a string into a QR BitMatrix of the requested pixel size and copies it into a
 * black-and-white ARGB bitmap. It also builds cancelable, title-less dialogs with a transparent
 * window background. The public show methods differ only in the background image they pass.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvanor.agent.doctor.R;

/**
 * Draws QR codes (ZXing) and shows them in a QrCodeDialog.
 */
public class QrBitmapUtil {

    public static Bitmap createQrBitmap(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // One int per pixel in row-major order: pixel (x, y) sits at y * width + x, so for
            // width 200 the point (3, 1) is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static QrCodeDialog createQrCodeDialog(Context context, String content) {
        return createQrCodeDialog(context, content, R.mipmap.qr_dialog_service);
    }

    public static void showPatientQrCode(Context context, String content) {
        createQrCodeDialog(context, content, R.mipmap.qr_dialog_patient).show();
    }

    public static void showDoctorQrCode(Context context, String content) {
        createQrCodeDialog(context, content, R.mipmap.qr_dialog_doctor).show();
    }

    private static QrCodeDialog createQrCodeDialog(Context context, String content, int backgroundRes) {
        // Theme id 0 lets Dialog use the context's default dialog theme.
        QrCodeDialog dialog = new QrCodeDialog(context, 0, content, backgroundRes);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window's default background so only the dialog's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        return dialog;
    }
}
