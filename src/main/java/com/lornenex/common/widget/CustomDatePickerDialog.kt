/*
 * Date picker dialog made of NumberPickers for year, month and day. The year runs from 100 years
 * before the max year up to it. limits recomputes the month and day maximums whenever the year or
 * month changes, so no date past the max or past a month's end can be picked. On confirm the
 * values are zero-padded and joined into a string for the callback.
 */
package com.lornenex.common.widget

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Year / month / day picker in a dialog. hideDay leaves only year and month; setMaxTime caps the
 * choice. The picked date goes to the callback as "yyyy-MM" or "yyyy-MM-dd".
 */
class CustomDatePickerDialog private constructor() {
    private var showDay = true
    private var maxYear = Calendar.getInstance().get(Calendar.YEAR)
    private var maxMonth = 12
    private var maxDay = 31
    /**
     * Set again in setMaxTime, so the range always ends at the max year and spans 100 years.
     */
    private var minYear = maxYear - 100

    fun hideDay(): CustomDatePickerDialog {
        showDay = false
        return this
    }

    /**
     * The latest date that can be picked; month is 1-12.
     */
    fun setMaxTime(year: Int, month: Int, day: Int): CustomDatePickerDialog {
        maxYear = year
        maxMonth = month
        maxDay = day
        minYear = year - 100
        return this
    }

    fun show(onDateSelected: (String) -> Unit, activity: Activity) {
        val yearPicker = NumberPicker(activity)
        val monthPicker = NumberPicker(activity)
        val dayPicker = NumberPicker(activity)
        yearPicker.minValue = minYear
        yearPicker.maxValue = maxYear
        yearPicker.value = maxYear
        monthPicker.minValue = 1
        dayPicker.minValue = 1

        // Only in the max year is the month capped. Only in the max year and month is the day
        // capped by maxDay. Otherwise the full month length applies.
        fun limits() {
            monthPicker.maxValue = if (yearPicker.value == maxYear) maxMonth else 12
            val calendar = Calendar.getInstance()
            // Calendar months start at 0, hence the -1. Day 1 keeps set from rolling into the next
            // month, so getActualMaximum gives that month's length: 29 for February 2024.
            calendar.set(yearPicker.value, monthPicker.value - 1, 1)
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            dayPicker.maxValue = if (yearPicker.value == maxYear && monthPicker.value == maxMonth) minOf(maxDay, daysInMonth) else daysInMonth
        }
        // The month is set before limits runs, because limits reads the month value to size the
        // day picker.
        monthPicker.maxValue = maxMonth
        monthPicker.value = maxMonth
        limits()
        // The day starts at its maximum, so the dialog opens on the latest date that can be
        // picked.
        dayPicker.value = dayPicker.maxValue
        yearPicker.setOnValueChangedListener { _, _, _ -> limits() }
        monthPicker.setOnValueChangedListener { _, _, _ -> limits() }

        val row = LinearLayout(activity)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        row.addView(yearPicker)
        row.addView(monthPicker)
        if (showDay) row.addView(dayPicker)

        AlertDialog.Builder(activity)
            .setView(row)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val month = String.format("%02d", monthPicker.value)
                // With %02d, March 5 2024 becomes "2024-03-05", or "2024-03" when the day is
                // hidden.
                val date = if (showDay) {
                    "${yearPicker.value}-$month-" + String.format("%02d", dayPicker.value)
                } else {
                    "${yearPicker.value}-$month"
                }
                onDateSelected(date)
            }
            .show()
    }

    companion object {
        fun build(): CustomDatePickerDialog = CustomDatePickerDialog()
    }
}
