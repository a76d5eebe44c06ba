package com.lornenex.sporteducation.view.wheelview;

import android.view.View;
import android.widget.DatePicker;

import com.lornenex.sporteducation.R;

import java.util.Locale;

/**
 * Drives the date wheels of layout/timepicker: initDateTimePicker sets the shown day (month is
 * zero-based, as Calendar.MONTH), getTime returns the picked day as "yyyy-MM-dd".
 */
public class TimePickerHelper {

    /** The screen height in pixels; the wheels are sized from it. */
    public int screenHeight;
    private final DatePicker datePicker;

    public TimePickerHelper(View view) {
        datePicker = view.findViewById(R.id.timepicker_date);
    }

    public void initDateTimePicker(int year, int month, int day) {
        datePicker.updateDate(year, month, day);
        if (screenHeight > 0) {
            datePicker.setMinimumHeight(screenHeight / 4);
        }
    }

    public String getTime() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }
}
