package com.melvanor.agent.doctor.common.wheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Items for the year and month wheels: the last 15 years up to this one, and the twelve months.
 */
public class WheelDataFactory {

    public static List<String> getYears() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // Gives 16 entries, oldest first: year Y yields Y-15 through Y.
        for (int y = year - 15; y <= year; y++) {
            years.add(y + "年");
        }
        return years;
    }

    public static List<String> getMonths() {
        List<String> months = new ArrayList<>();
        // Gives 1 to 12 with no zero-padding, each followed by 月.
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        return months;
    }
}
