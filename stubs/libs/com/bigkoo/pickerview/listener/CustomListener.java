// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): lets the app set up the custom
// layout given to TimePickerBuilder.setLayoutRes once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
