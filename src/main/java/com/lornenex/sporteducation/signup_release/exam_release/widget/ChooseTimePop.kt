/*
 * Shows a bottom-anchored popup with four wheels for picking a start and end time inside one half
 * of the day, then reports the choice as four two-digit strings. The hour list is built once from
 * mIsAm: 00 to 12 for the morning (13 entries) or 12 to 23 for the afternoon (12 entries), and
 * both hour wheels share it. Each minute wheel has its own 00 to 59 list and goes back to 00
 * whenever its hour wheel moves. Confirming checks that the start is not after the end and that
 * they are at least 30 minutes apart. Only then is the popup dismissed and the callback from
 * setTimeCallback invoked.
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

class ChooseTimePop(mContext: Context, private val mIsAm: Boolean) : PopupWindow(), View.OnClickListener {
    private val mContext: Context = mContext
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val startHTimeList: MutableList<ItemDataBean> = mutableListOf()
    private val startMiTimeList: MutableList<ItemDataBean> = mutableListOf()
    private val endMiTimeList: MutableList<ItemDataBean> = mutableListOf()
    /**
     * Compared against a difference of parsed times in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    private val mPadingTime = 1000 * 60 * 30 // 最小间隔 30分钟
    private val mRootView: View = mLayoutInflater.inflate(R.layout.layout_choose_sign_time_pop, null, false)
    private val mTrue: TextView
    private val mCancel: TextView
    private val wvStartHours: WheelView
    private val wvStartMinutes: WheelView
    private val wvEndHours: WheelView
    private val wvEndMinutes: WheelView
    /**
     * Receives start hour, start minute, end hour and end minute; while null, a valid confirm only
     * dismisses.
     */
    private var mCallback: ((String, String, String, String) -> Unit)? = null

    init {
        mTrue = mRootView.findViewById(R.id.tv_true)
        mCancel = mRootView.findViewById(R.id.tv_cancel)
        wvStartHours = mRootView.findViewById(R.id.wv_start_hours)
        wvStartMinutes = mRootView.findViewById(R.id.wv_start_minutes)
        wvEndHours = mRootView.findViewById(R.id.wv_end_hours)
        wvEndMinutes = mRootView.findViewById(R.id.wv_end_minutes)

        mTrue.setOnClickListener(this)
        mCancel.setOnClickListener(this)
        // Consumes the back key while showing so it dismisses the popup; other keys fall through.
        mRootView.setOnKeyListener { _, keyCode, event ->
            if (isShowing && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        }

        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.mypopwindow_anim_style
        update()
        // The lists must be filled before initWheels builds adapters over them and sets the wheel
        // positions.
        initTimeData()
        initWheels(0)
    }

    /**
     * In both branches the list ends up holding 60 entries, 00 to 59. For the last hour (12 or 23)
     * it is refilled when it holds more than one entry, otherwise only when it holds one or none.
     * That side's minute wheel is then rebuilt at 00.
     */
    private fun refreshMinuteList(currHourIndex: Int, start: Boolean) {
        val tempList = if (start) startMiTimeList else endMiTimeList
        if (currHourIndex == startHTimeList.size - 1) {
            if (tempList.size > 1) {
                tempList.clear()
                for (min in 0 until 60) {
                    tempList.add(ItemDataBean(if (min < 10) "0$min" else "$min"))
                }
            }
        } else {
            if (tempList.size <= 1) {
                tempList.clear()
                for (min in 0 until 60) {
                    tempList.add(ItemDataBean(if (min < 10) "0$min" else "$min"))
                }
            }
        }
        if (start) initStartMinuteWheel(0) else initEndMinuteWheel(0)
    }

    /**
     * Both hour wheels read startHTimeList. index positions all four wheels and must fit the hour
     * list, because onClick indexes the lists by the wheels' current positions.
     */
    private fun initWheels(index: Int) {
        styleWheel(wvStartHours)
        wvStartHours.adapter = MWheelAdapter(startHTimeList)
        wvStartHours.currentItem = index
        wvStartHours.setOnItemSelectedListener { position ->
            refreshMinuteList(position, true)
        }

        styleWheel(wvEndHours)
        wvEndHours.adapter = MWheelAdapter(startHTimeList)
        wvEndHours.currentItem = index
        wvEndHours.setOnItemSelectedListener { position ->
            refreshMinuteList(position, false)
        }

        initStartMinuteWheel(index)
        initEndMinuteWheel(index)
    }

    /**
     * Morning: startH 0 and temp 13 give 00..12; afternoon: startH 12 and temp 24 give 12..23. The
     * same bean objects seed both minute lists.
     */
    private fun initTimeData() {
        val startH = if (mIsAm) 0 else 12
        val temp = if (mIsAm) startH + 13 else startH + 12
        for (i in startH until temp) {
            startHTimeList.add(ItemDataBean(if (i < 10) "0$i" else "$i"))
        }
        for (min in 0 until 60) {
            val bean = ItemDataBean(if (min < 10) "0$min" else "$min")
            startMiTimeList.add(bean)
            endMiTimeList.add(bean)
        }
    }

    private fun initEndMinuteWheel(index: Int) {
        styleWheel(wvEndMinutes)
        wvEndMinutes.adapter = MWheelAdapter(endMiTimeList)
        wvEndMinutes.currentItem = index
    }

    private fun initStartMinuteWheel(index: Int) {
        styleWheel(wvStartMinutes)
        wvStartMinutes.adapter = MWheelAdapter(startMiTimeList)
        wvStartMinutes.currentItem = index
    }

    private fun styleWheel(wv: WheelView) {
        wv.setCyclic(false)
        wv.setTextColorCenter(ContextCompat.getColor(mContext, R.color.word))
        wv.setTextColorOut(ContextCompat.getColor(mContext, R.color.word9))
        wv.setDividerType(WheelView.DividerType.FILL)
        wv.setDividerColor(ContextCompat.getColor(mContext, R.color.word))
    }

    /**
     * Repositions all four wheels by rebuilding their adapters and listeners.
     */
    fun resetWheels(index: Int) = initWheels(index)

    fun setTimeCallback(callback: (String, String, String, String) -> Unit) {
        mCallback = callback
    }

    fun showAtBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_true -> {
                val startH = startHTimeList[wvStartHours.currentItem].text
                val startM = startMiTimeList[wvStartMinutes.currentItem].text
                val endH = startHTimeList[wvEndHours.currentItem].text
                val endM = endMiTimeList[wvEndMinutes.currentItem].text
                // The hour check, then the minute check, give the ordering message. Equal times
                // pass both and are caught by the gap check.
                if (startH.toInt() > endH.toInt()) {
                    ToastUtils.showShort(mContext, "开始时间不能大于结束时间")
                    return
                }
                if (startH.toInt() == endH.toInt()) {
                    if (startM.toInt() > endM.toInt()) {
                        ToastUtils.showShort(mContext, "开始时间不能大于结束时间")
                        return
                    }
                }
                // Both strings parse onto the same day, so the difference is plain clock time. For
                // example, 09:00 to 09:20 gives 1,200,000 ms, which is below 1,800,000 and
                // rejected, while 09:00 to 09:30 passes.
                val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
                val startTime = sdf.parse("$startH:$startM")
                val endTime = sdf.parse("$endH:$endM")
                val padding = endTime.time - startTime.time
                if (padding < mPadingTime) {
                    ToastUtils.showShort(mContext, "时间间隔最小为30分钟")
                    return
                }
                dismiss()
                mCallback?.invoke(startH, startM, endH, endM)
            }
        }
    }

    /**
     * Only on API 24, height is replaced by the space from the anchor's visible bottom edge to the
     * display bottom, e.g. 1920 − 400 = 1520 px. That height stays set for later shows, and other
     * versions keep WRAP_CONTENT.
     */
    override fun showAsDropDown(anchor: View) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor)
    }

    /**
     * Applies the same API 24 height change as the one-argument overload, then shows at the given
     * offsets.
     */
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
