/*
 * Shows a dialog with an image loaded from the API base address and two buttons. Cancel closes it.
 * Confirm opens the "/webservice/web" route through ARouter, passing dataUrl, packageName and a
 * fixed url value, then closes, but only when dataUrl is non-empty. onCreate wires both buttons to
 * this dialog's onClick, which tells them apart by view id.
 */
package com.melvanor.agent.doctor.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.utils.ApiUrls;
import com.melvanor.agent.doctor.health.R;

public class EvaluationQueryDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private String dataUrl;
    private String packageName;

    /**
     * dataUrl may be null or empty; onClick checks it before navigating.
     */
    public EvaluationQueryDialog( @NonNull Context context, String dataUrl,  String packageName) {
        super(context);
        this.context = context;
        this.dataUrl = dataUrl;
        this.packageName = packageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1677, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evluation_query_dialog);
        ImageView imageView = (ImageView) findViewById(R.id.img);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // No options are set, so Glide's defaults apply.
        RequestOptions options =  new RequestOptions();
        // The file name is appended directly to getBaseUrl(), so the base must end with a path
        // separator to form a valid address.
        Glide.with(context)
                .load(ApiUrls.getBaseUrl() + "isform.png")
                .apply(options)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1678, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // With a null or empty dataUrl, confirm does nothing and the dialog stays open.
            if (dataUrl != null && !dataUrl.equals("")) {
                ARouter.getInstance().build("/webservice/web").withString("url", "xinli").withString("dataUrl", dataUrl).withString("packageName",packageName).navigation();
                // Dismissed only after navigation has started, so a failed check never closes the
                // dialog.
                dismiss();
            }
        }
    }
}
