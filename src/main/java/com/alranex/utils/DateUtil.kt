package com.alranex.utils

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * The date in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd" gives "2020-09-01";
     * null for a null date.
     */
    @JvmStatic
    fun date2Str(date: Date?, format: String): String? {
        if (date == null) return null
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    /**
     * A year-month picker (from 1950 to this month) that writes the chosen month into textView as
     * "yyyy-MM". For an end time (isEnd) its second button is "至今" and writes that instead,
     * the open end the resume forms send as an empty end_time.
     */
    @JvmStatic
    fun showTimeView(context: Context, textView: TextView, isEnd: Boolean, title: String) {
        val start = Calendar.getInstance().apply { set(1950, Calendar.JANUARY, 1) }
        val end = Calendar.getInstance()
        val builder = TimePickerBuilder(context) { date, _ ->
            textView.text = date2Str(date, "yyyy-MM")
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(start, end)
            .setDate(end)
            .setTitleText(title)
        if (isEnd) {
            builder.setCancelText("至今")
                .addOnCancelClickListener { textView.text = "至今" }
        }
        builder.build().show()
    }
}
