// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): picks one item of a list and
// returns its index as options1.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Items are shown through String.valueOf here, unlike the library, which shows getPickerViewText()
 * for items that implement IPickerViewData.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items;
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    @Override
    protected View createWheels() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel = wheel(0, Math.max(0, names.length - 1), 0);
        wheel.setDisplayedValues(names.length > 0 ? names : null);
        return wheel;
    }

    @Override
    protected void onSubmit(View v) {
        options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
