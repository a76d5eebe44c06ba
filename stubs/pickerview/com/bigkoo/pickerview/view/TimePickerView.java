// Stand-in for Android-PickerView 4.1.x + WheelView (com.bigkoo.pickerview, com.contrarywind; not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Year / month / day wheels within the builder's range; submit reports the chosen date. */
public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder builder;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int startYear;
    private final int endYear;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(makeHeader(builder.cancelText, builder.titleText, builder.submitText, v -> {
            if (builder.timeSelectListener != null) {
                builder.timeSelectListener.onTimeSelect(selected().getTime(), v);
            }
            dismiss();
        }, builder.cancelListener));
        LinearLayout wheels = new LinearLayout(context);
        yearWheel = wheel(wheels, startYear, endYear, "年");
        monthWheel = wheel(wheels, 1, 12, "月");
        dayWheel = wheel(wheels, 1, 31, "日");
        // Only the month and day flags are read here; the library shows or hides all six wheels,
        // including hour, minute and second, by this array.
        if (builder.type.length > 2 && !builder.type[2]) dayWheel.setVisibility(android.view.View.GONE);
        if (builder.type.length > 1 && !builder.type[1]) monthWheel.setVisibility(android.view.View.GONE);
        column.addView(wheels);
        contentContainer.addView(column);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        yearWheel.setCurrentItem(Math.max(0, Math.min(date.get(Calendar.YEAR), endYear) - startYear));
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        yearWheel.setOnItemSelectedListener(i -> updateDays());
        monthWheel.setOnItemSelectedListener(i -> updateDays());
    }

    private WheelView wheel(LinearLayout parent, int from, int to, String unit) {
        WheelView w = new WheelView(context);
        w.setCyclic(false);
        w.setAdapter(range(from, to, unit));
        parent.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private static WheelAdapter<String> range(int from, int to, String unit) {
        return new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return Math.max(0, to - from + 1);
            }

            @Override
            public String getItem(int index) {
                return (from + index) + unit;
            }
        };
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = dayWheel.getCurrentItem();
        dayWheel.setAdapter(range(1, days, "日"));
        dayWheel.setCurrentItem(Math.min(current, days - 1));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        // The wheels offer every month and day in the year range, and the date is clamped only at
        // submit; the library narrows the month and day wheels themselves to the range.
        if (builder.startDate != null && c.before(builder.startDate)) return (Calendar) builder.startDate.clone();
        if (builder.endDate != null && c.after(builder.endDate)) return (Calendar) builder.endDate.clone();
        return c;
    }
}
