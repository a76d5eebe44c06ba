// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Year / month / day wheels within a range; submit reports the date as zero-padded strings. */
public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener listener;
    private WheelView yearWheel, monthWheel, dayWheel;
    private final List<String> years = new ArrayList<>(), months = new ArrayList<>(), days = new ArrayList<>();

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Whether turning the year or month wheel sends the later wheels back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    private static String two(int v) {
        return String.format(Locale.CHINA, "%02d", v);
    }

    private void clamp() {
        long sel = selectedYear * 10000L + selectedMonth * 100L + selectedDay;
        long start = startYear * 10000L + startMonth * 100L + startDay;
        long end = endYear * 10000L + endMonth * 100L + endDay;
        if (sel < start) setSelectedItem(startYear, startMonth, startDay);
        if (sel > end) setSelectedItem(endYear, endMonth, endDay);
    }

    private void fillMonths() {
        months.clear();
        int from = selectedYear == startYear ? startMonth : 1;
        int to = selectedYear == endYear ? endMonth : 12;
        for (int m = from; m <= to; m++) months.add(two(m));
        selectedMonth = Math.max(from, Math.min(to, selectedMonth));
        monthWheel.setAdapter(adapter(months));
        monthWheel.setCurrentItem(selectedMonth - from);
        fillDays();
    }

    private void fillDays() {
        days.clear();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int from = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int to = selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, max) : max;
        for (int d = from; d <= to; d++) days.add(two(d));
        selectedDay = Math.max(from, Math.min(to, selectedDay));
        dayWheel.setAdapter(adapter(days));
        dayWheel.setCurrentItem(selectedDay - from);
    }

    @Override
    protected View makeCenterView() {
        clamp();
        LinearLayout row = new LinearLayout(activity);
        yearWheel = new WheelView(activity);
        monthWheel = new WheelView(activity);
        dayWheel = new WheelView(activity);
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.setCyclic(false);
            row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        years.clear();
        for (int y = startYear; y <= endYear; y++) years.add(String.valueOf(y));
        yearWheel.setAdapter(adapter(years));
        yearWheel.setCurrentItem(selectedYear - startYear);
        fillMonths();
        yearWheel.setOnItemSelectedListener(index -> {
            selectedYear = startYear + index;
            if (resetWhileWheel) {
                selectedMonth = 1;
                selectedDay = 1;
            }
            fillMonths();
        });
        monthWheel.setOnItemSelectedListener(index -> {
            selectedMonth = Integer.parseInt(months.get(index));
            if (resetWhileWheel) selectedDay = 1;
            fillDays();
        });
        dayWheel.setOnItemSelectedListener(index -> selectedDay = Integer.parseInt(days.get(index)));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(selectedYear), two(selectedMonth), two(selectedDay));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
