// Stand-in for Android-PickerView (Bigkoo, com.bigkoo.pickerview; not served): picks a date and time, starting at
// now; the columns setType hides keep now's values. The days follow the chosen year and month.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * The columns here are the platform's NumberPicker widgets, not the library's own WheelView.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    /** Hands the picked time to the listener. */
    public void returnData() {
        onSubmit(null);
    }

    @Override
    protected View createWheels() {
        Calendar now = Calendar.getInstance();
        wheels[0] = wheel(1900, 2100, now.get(Calendar.YEAR));
        wheels[1] = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        wheels[2] = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        wheels[3] = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        wheels[4] = wheel(0, 59, now.get(Calendar.MINUTE));
        wheels[5] = wheel(0, 59, now.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                wheels[2].setMaxValue(calendar(1).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        wheels[0].setOnValueChangedListener(monthChanged);
        wheels[1].setOnValueChangedListener(monthChanged);
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            if (options.type[i]) {
                TextView label = new TextView(options.context);
                label.setText(options.labels[i]);
                label.setTextSize(options.contentTextSize);
                row.addView(wheels[i]);
                row.addView(label);
            }
        }
        return row;
    }

    @Override
    protected void onSubmit(View v) {
        Calendar picked = calendar(wheels[2].getValue());
        picked.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        picked.set(Calendar.MINUTE, wheels[4].getValue());
        picked.set(Calendar.SECOND, wheels[5].getValue());
        options.timeSelectListener.onTimeSelect(picked.getTime(), v);
    }

    /** The chosen year and month on the given day. */
    private Calendar calendar(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, day);
        return calendar;
    }
}
