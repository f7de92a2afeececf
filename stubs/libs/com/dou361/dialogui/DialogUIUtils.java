// Stand-in for DialogUI (dou361/jjdxm-dialogui, com.dou361.dialogui), which no registry serves: the loading
// dialog the app shows around its requests, and its dismissal.
package com.dou361.dialogui;

import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.bean.BuildBean;

public class DialogUIUtils {

    public static BuildBean showLoading(Context context, CharSequence msg, boolean isVertical, boolean cancleable,
                                        boolean outsideTouchable, boolean isWhiteBg) {
        return new BuildBean(context, msg, isVertical, cancleable, outsideTouchable, isWhiteBg);
    }

    public static void dismiss(DialogInterface... dialogs) {
        for (DialogInterface dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
