/*
 * A bottom popup with four wheels for picking a start and end time as hour and minute. On confirm
 * it checks that the start is not after the end and that the span is at least 30 minutes, then
 * dismisses and passes the four two-digit strings to the callback set through
 * setOnConfirmListener. init configures the window and fills the hour list (00–23) and both minute
 * lists (00–59) before wiring the wheels, because the adapters wrap those lists. Changing an hour
 * wheel rebuilds that side's minute adapter and resets its minute wheel to index 0. Callers
 * register the callback, then show the popup with showAtBottom; resetWheels can reselect an index
 * first.
 */
package com.lornenex.sporteducation.signup_release.exam_release.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.sporteducation.R
import com.contrarywind.view.WheelView
import com.jalrinix.medo.ui.level.add_subject_level.ItemDataBean
import java.text.SimpleDateFormat
import java.util.Locale

class ChooseQianDaoTimePop(private val context: Context, private val isAm: Boolean) : PopupWindow(), View.OnClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Receives start hour, start minute, end hour and end minute as zero-padded text; while it is
     * null, a valid confirm only dismisses.
     */
    private var callback: ((String, String, String, String) -> Unit)? = null
    private val hours: MutableList<ItemDataBean> = ArrayList()
    private val startMinuteItems: MutableList<ItemDataBean> = ArrayList()
    private val endMinuteItems: MutableList<ItemDataBean> = ArrayList()
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, compared with the parsed end time minus the start time.
     */
    private val minIntervalMillis = 30 * 60 * 1000

    private val rootView: View = inflater.inflate(R.layout.layout_choose_sign_time_pop, null, false)
    private val confirmView: TextView = rootView.findViewById(R.id.tv_true)
    private val cancelView: TextView = rootView.findViewById(R.id.tv_cancel)
    private val startHourWheel: WheelView = rootView.findViewById(R.id.wv_start_hours)
    private val startMinuteWheel: WheelView = rootView.findViewById(R.id.wv_start_minutes)
    private val endHourWheel: WheelView = rootView.findViewById(R.id.wv_end_hours)
    private val endMinuteWheel: WheelView = rootView.findViewById(R.id.wv_end_minutes)

    init {
        // Starting index for all four wheels, so the popup opens at 00:00–00:00.
        val n = 0
        confirmView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
        rootView.setOnKeyListener { _, keyCode, event -> onBackKey(keyCode, event) }
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.mypopwindow_anim_style
        update()
        // Must run before setupWheels, which builds adapters over these lists and sets current
        // items on them.
        populateItems()
        setupWheels(n)
    }

    private fun onBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only the back key's ACTION_DOWN while the popup is showing; every other key
        // event is passed on.
        if (!isShowing || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        dismiss()
        return true
    }

    /**
     * Rebuilds the chosen minute list with 60 entries, 00–59, in two cases: the hour index is the
     * last one (23) and the list holds more than one item, or the hour index is another one and
     * the list holds at most one item. In every case the matching minute wheel gets a fresh
     * adapter and jumps to "00".
     */
    private fun updateMinuteItems(currHourIndex: Int, isStartHour: Boolean) {
        val items = if (isStartHour) startMinuteItems else endMinuteItems
        if (currHourIndex == hours.size - 1 && items.size > 1) {
            items.clear()
            for (i in 0..59) {
                items.add(ItemDataBean(if (i < 10) "0$i" else i.toString()))
            }
        } else if (currHourIndex != hours.size - 1 && items.size <= 1) {
            items.clear()
            for (i in 0..59) {
                items.add(ItemDataBean(if (i < 10) "0$i" else i.toString()))
            }
        }
        if (isStartHour) {
            setupStartMinuteWheel(0)
        } else {
            setupEndMinuteWheel(0)
        }
    }

    /**
     * currentIndex selects both the hour and the minute, so resetWheels(5) shows 05:05 on both
     * sides. The listeners set here make later hour scrolls reset the minutes.
     */
    private fun setupWheels(currentIndex: Int) {
        styleWheel(startHourWheel)
        startHourWheel.adapter = MWheelQianDaoAdapter(hours)
        startHourWheel.currentItem = currentIndex
        startHourWheel.setOnItemSelectedListener { i1 -> updateMinuteItems(i1, true) }
        styleWheel(endHourWheel)
        endHourWheel.adapter = MWheelQianDaoAdapter(hours)
        endHourWheel.currentItem = currentIndex
        endHourWheel.setOnItemSelectedListener { i1 -> updateMinuteItems(i1, false) }
        setupStartMinuteWheel(currentIndex)
        setupEndMinuteWheel(currentIndex)
    }

    /**
     * Labels are zero-padded: 7 becomes "07" and 15 stays "15". Each minute bean is added to both
     * minute lists, so they share entries until updateMinuteItems rebuilds one of them.
     */
    private fun populateItems() {
        var i = 0
        while (i < 24) {
            hours.add(ItemDataBean(if (i < 10) "0$i" else i.toString()))
            i++
        }
        var i2 = 0
        while (i2 < 60) {
            val bean = ItemDataBean(if (i2 < 10) "0$i2" else i2.toString())
            startMinuteItems.add(bean)
            endMinuteItems.add(bean)
            i2++
        }
    }

    /**
     * A new adapter is created on each call so the wheel reflects a rebuilt list.
     */
    private fun setupEndMinuteWheel(currentIndex: Int) {
        styleWheel(endMinuteWheel)
        endMinuteWheel.adapter = MWheelQianDaoAdapter(endMinuteItems)
        endMinuteWheel.currentItem = currentIndex
    }

    private fun setupStartMinuteWheel(currentIndex: Int) {
        styleWheel(startMinuteWheel)
        startMinuteWheel.adapter = MWheelQianDaoAdapter(startMinuteItems)
        startMinuteWheel.currentItem = currentIndex
    }

    private fun styleWheel(wv: WheelView) {
        // With cyclic scrolling off, the wheels stop at 00 and at 23 or 59 instead of wrapping
        // around.
        wv.setCyclic(false)
        wv.setTextColorCenter(ContextCompat.getColor(context, R.color.word))
        wv.setTextColorOut(ContextCompat.getColor(context, R.color.word9))
        wv.setDividerType(WheelView.DividerType.FILL)
        wv.setDividerColor(ContextCompat.getColor(context, R.color.word))
    }

    fun resetWheels(currentIndex: Int) {
        setupWheels(currentIndex)
    }

    fun setOnConfirmListener(callback: (String, String, String, String) -> Unit) {
        this.callback = callback
    }

    fun showAtBottom(root: View) {
        showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
                return
            }
            R.id.tv_true -> {
                // Values are read from the backing lists by wheel index, so each index must stay
                // within its list.
                val selectedStartHour = hours[startHourWheel.currentItem].text
                val selectedStartMinute = startMinuteItems[startMinuteWheel.currentItem].text
                val selectedEndHour = hours[endHourWheel.currentItem].text
                val selectedEndMinute = endMinuteItems[endMinuteWheel.currentItem].text
                // Compares the padded text as integers, so "09" is read as 9.
                if (selectedStartHour.toInt() > selectedEndHour.toInt()) {
                    ToastUtils.showShort(context, "开始时间不能大于结束时间")
                    return
                }
                // Within the same hour, equal minutes pass this check but then fail the interval
                // check below.
                if (selectedStartHour.toInt() == selectedEndHour.toInt() && selectedStartMinute.toInt() > selectedEndMinute.toInt()) {
                    ToastUtils.showShort(context, "开始时间不能大于结束时间")
                    return
                }
                val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
                // Both times parse onto the same day, so the difference is the span in
                // milliseconds. For example, 09:40 to 10:05 gives 1,500,000, which is below
                // 1,800,000 and shows the interval toast, while 09:30 to 10:00 equals 1,800,000
                // and passes.
                if (timeFormat.parse("$selectedEndHour:$selectedEndMinute").time - timeFormat.parse("$selectedStartHour:$selectedStartMinute").time < minIntervalMillis) {
                    ToastUtils.showShort(context, "时间间隔最小为30分钟")
                    return
                }
                // The popup is dismissed before the callback runs.
                dismiss()
                callback?.invoke(selectedStartHour, selectedStartMinute, selectedEndHour, selectedEndMinute)
                return
            }
            else -> return
        }
    }

    override fun showAsDropDown(anchor: View) {
        // Only on API level 24 (N), the height is set to the space between the anchor's visible
        // bottom and the screen bottom; for example, a 1920 px screen and an anchor bottom at 300
        // give 1620.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            height = anchor.resources.displayMetrics.heightPixels - rect.bottom
        }
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // Applies the same height adjustment for the overload that takes offsets.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            height = anchor.resources.displayMetrics.heightPixels - rect.bottom
        }
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
