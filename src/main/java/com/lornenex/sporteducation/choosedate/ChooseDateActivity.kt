/*
 * An activity that keeps the picked range in startDate and endDate. Each CalendarView change goes
 * through onDayPicked, which updates that pair, and showRange rewrites the label from it. confirm
 * turns the pair into consecutive days and finishes with them as the result. Without a start day
 * it does nothing.
 */
package com.lornenex.sporteducation.choosedate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.sporteducation.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks a date range on a calendar: the first tap sets the start day, the second the end day (a
 * day before the start starts over). Confirm returns "selectedDates", every day from start to end
 * in order as an ArrayList<Date>; one picked day returns that day alone.
 */
class ChooseDateActivity : AppCompatActivity() {

    private var startDate: Date? = null
    private var endDate: Date? = null
    private lateinit var rangeView: TextView
    private val format = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_date)
        findViewById<TextView>(R.id.bar_title)?.text = "选择日期"
        findViewById<View>(R.id.rl_back_container)?.setOnClickListener { finish() }
        rangeView = findViewById(R.id.tv_choose_date_range)
        findViewById<CalendarView>(R.id.calendar_choose_date).setOnDateChangeListener { _, year, month, dayOfMonth ->
            onDayPicked(dayOf(year, month, dayOfMonth))
        }
        findViewById<TextView>(R.id.tv_choose_date_confirm).setOnClickListener { confirm() }
        showRange()
    }

    private fun dayOf(year: Int, month: Int, dayOfMonth: Int): Date =
        Calendar.getInstance().apply {
            // clear() drops the current time of day, so every picked day is midnight and before()
            // compares whole days.
            clear()
            set(year, month, dayOfMonth)
        }.time

    private fun onDayPicked(day: Date) {
        val start = startDate
        // The pick starts over when nothing is picked, when a range is already complete, or when
        // the day is earlier than the start. For example, with a start of the 5th, tapping the 3rd
        // makes the 3rd the start. The same day as the start becomes the end.
        if (start == null || endDate != null || day.before(start)) {
            startDate = day
            endDate = null
        } else {
            endDate = day
        }
        showRange()
    }

    private fun showRange() {
        val start = startDate
        val end = endDate
        rangeView.text = when {
            start == null -> "请选择开始日期"
            // A picked start with no end shows the start and asks for the end day.
            end == null -> format.format(start) + " - 请选择结束日期"
            else -> format.format(start) + " - " + format.format(end)
        }
    }

    private fun confirm() {
        // Confirm with no start day leaves the activity open and sets no result.
        val start = startDate ?: return
        val end = endDate ?: start
        val dates = ArrayList<Date>()
        val calendar = Calendar.getInstance().apply { time = start }
        // The loop is inclusive: a start of the 1st and an end of the 3rd adds the 1st, 2nd and
        // 3rd. Each calendar.time is a new Date, so the entries are distinct.
        while (!calendar.time.after(end)) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("selectedDates", dates))
        finish()
    }
}
