// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): the options picker's result.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
