// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): the time picker's result.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
