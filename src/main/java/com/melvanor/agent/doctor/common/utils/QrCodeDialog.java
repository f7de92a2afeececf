/*
 * Shows a full-window dialog with a background image and a QR code generated locally from a text
 * string, closed by its close button. The constructor only stores the inputs, and the views are
 * built in onCreate when the dialog is first shown.
 */
package com.melvanor.agent.doctor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.R;

public class QrCodeDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private ImageView qrImage;
    private ImageView backgroundImage;
    private int backgroundRes;
    private String content;
    private View closeButton;

    /**
     * backgroundRes must be a drawable resource ID; content is the text to encode and may be null.
     */
    public QrCodeDialog(@NonNull Context context, @StyleRes int themeResId, String content,int backgroundRes) {
        super(context, themeResId);
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1402, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must contain views with IDs qr, img_backgroup and close, or the lookups below
        // return null and the later calls throw.
        setContentView(R.layout.qr_dialog);
        qrImage = (ImageView) findViewById(R.id.qr);
        backgroundImage = (ImageView) findViewById(R.id.img_backgroup);
        closeButton = findViewById(R.id.close);
        backgroundImage.setImageResource(backgroundRes);
        // Content is passed to QrBitmapUtil.createQrBitmap with a 200 by 200 size, and the
        // returned bitmap is shown. With null content, the qr view keeps whatever the layout gives
        // it.
        if(content != null){
            Bitmap bt = QrBitmapUtil.createQrBitmap(content, 200, 200);
            qrImage.setImageBitmap(bt);
        }
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1403, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int vId = v.getId();
        // Only the close view is wired to this listener, and tapping it dismisses the dialog.
        switch (vId){
            case R.id.close:
                dismiss();
                break;
        }
    }
}
