package com.melvanor.agent.doctor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.R;

/**
 * The notice a push opens over any screen (/common/dialog): type "studio" when the doctor was
 * removed from the chosen studio (msgConent: the message), who then picks a studio again; type
 * "order" for an order of another studio (msgConent: that studio's name).
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than "studio", including a missing one, is shown as the order notice.
        final boolean studio = "studio".equals(getIntent().getStringExtra("type"));
        String msg = getIntent().getStringExtra("msgConent");
        // Not cancelable, so the dialog only closes through OK and the studio case always reaches
        // the studio choice.
        new AlertDialog.Builder(this).setMessage(studio ? msg : getString(R.string.common_dialog_order, msg)).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (studio) {
                            // Closes every screen first, so studio selection opens with nothing
                            // behind it.
                            BaseApplication.finishAllActivities();
                            ARouter.getInstance().build("/account/select").navigation();
                        }
                        // Runs in both cases, so this screen never stays open after OK.
                        finish();
                    }
                }).show();
    }
}
