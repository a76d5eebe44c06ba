/*
 * Exercises the date-range screen by feeding day taps straight to its CalendarView's change
 * listener, then reading the range label and the result intent. tapDay reaches that listener by
 * reflection, since the listener sits in a private field of the view's delegate. The test finishes
 * the screen with confirm and turns the returned dates into month and day strings for comparison.
 */
package com.lornenex.sporteducation.choosedate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CalendarView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Choosing a date range: a start and an end day tapped on the calendar, every day between handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseDateActivityTest {

    /** The calendar reports a tapped day to its listener, as a finger on that day would. */
    private static void tapDay(Screen s, int year, int month, int day) throws Exception {
        CalendarView calendar = (CalendarView) s.driver.view("calendar_choose_date");
        // The listener is held by CalendarView's private delegate rather than the view itself, so
        // the delegate is fetched first.
        java.lang.reflect.Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(calendar);
        Class<?> c = delegate.getClass();
        java.lang.reflect.Field listenerField = null;
        // The field is declared on some class in the delegate's hierarchy, so the search climbs
        // superclasses until one declares it.
        while (listenerField == null) {
            try {
                listenerField = c.getDeclaredField("mOnDateChangeListener");
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        listenerField.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listenerField.get(delegate)).onSelectedDayChange(calendar, year, month, day);
    }

    @Test
    public void theDaysFromStartToEndAreHandedBack() throws Exception {
        Screen s = Screen.open(null, ChooseDateActivity.class, null);
        Activity screen = s.top();
        assertEquals("请选择开始日期", s.text("tv_choose_date_range"));
        // Months are zero-based as in Calendar, so month 6 with day 3 shows as 2026.07.03.
        tapDay(s, 2026, 6, 3);
        assertEquals("2026.07.03 - 请选择结束日期", s.text("tv_choose_date_range"));
        // a day before the start starts the range over
        tapDay(s, 2026, 6, 1);
        assertEquals("2026.07.01 - 请选择结束日期", s.text("tv_choose_date_range"));
        tapDay(s, 2026, 6, 4);
        assertEquals("2026.07.01 - 2026.07.04", s.text("tv_choose_date_range"));

        // Confirm sets RESULT_OK and a selectedDates list of each day from start to end inclusive,
        // so 1 to 4 July gives four dates.
        s.click("tv_choose_date_confirm");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<Date> dates = (ArrayList<Date>) shadowOf(screen).getResultIntent().getSerializableExtra("selectedDates");
        // Only month and day are compared, so the check does not depend on the time of day each
        // Date carries.
        SimpleDateFormat f = new SimpleDateFormat("MM.dd", Locale.CHINA);
        List<String> days = new ArrayList<>();
        for (Date d : dates) days.add(f.format(d));
        assertEquals(List.of("07.01", "07.02", "07.03", "07.04"), days);
    }
}
