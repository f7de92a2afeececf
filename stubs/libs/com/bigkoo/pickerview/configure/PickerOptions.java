// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): what the builders configure.
// Sizes are in sp.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String submitText = "确定";
    public String cancelText = "取消";
    public String titleText = "";
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = Color.BLACK;
    public int subCalSize = 17;
    public int titleSize = 18;
    public int contentTextSize = 18;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public int layoutRes;
    public CustomListener customListener;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
