package com.melvanor.agent.doctor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits at the bottom of the screen, full width, holding the view the caller sets.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Gravity BOTTOM pins the sheet to the screen's foot. MATCH_PARENT width with WRAP_CONTENT
     * height makes it full width and only as tall as its content.
     */
    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
