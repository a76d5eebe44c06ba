/*
 * Shows a bottom popup holding a wheel picker over a list of BaseSiftTxt items and reports the
 * index the user confirms. Callers are expected to call setDatas, then setupWheel with a starting
 * index, set a callback, and show the popup with showAtBottom. setupWheel builds a SingleAdapter
 * over the shared datas list and hooks wheel listeners that enlarge the text of the centred item.
 * Pressing the confirm view dismisses the popup and passes wheelView.currentItem to the callback.
 * Cancel, the back key or an outside touch only dismisses it.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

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

import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.widget.wheelview.OnWheelScrollListener
import com.lornenex.sporteducation.widget.wheelview.WheelView
import com.lornenex.sporteducation.widget.wheelview.adapters.AbstractWheelTextAdapter

/**
 * 单选项选择器
 */
class ChooseSinglePop<T : BaseSiftTxt>(private val context: Context) : PopupWindow(),
    View.OnClickListener {

    /**
     * Text sizes are passed as floats to TextView.setTextSize, which reads them as scaled pixels.
     */
    private val selectedTextSize = 16
    private val normalTextSize = 14
    /**
     * Number of rows the wheel shows at once.
     */
    private val VISIBLE_ITEMS = 5

    /**
     * 所有数据
     */
    private val datas = mutableListOf<T>()

    /**
     * 数据适配器
     */
    private lateinit var mSingleAdapter: SingleAdapter<T>

    /**
     * 回调
     */
    private var callback: ChooseSingleCallback? = null

    private val inflater = LayoutInflater.from(context)
    private var popView: View = inflater.inflate(R.layout.layout_choose_single_pop, null,false)
    private val confirmView: TextView = popView.findViewById(R.id.tv_true)
    private val cancelView: TextView = popView.findViewById(R.id.tv_cancel)
    private val wheelView: WheelView = popView.findViewById(R.id.wv_single)

    init {
        confirmView.setOnClickListener(this)
        cancelView.setOnClickListener(this)

        // A back key-down consumes the event and dismisses the popup, but only while it is
        // showing. Other keys fall through.
        popView.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (isShowing && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        contentView = popView

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // A non-null background is what lets outside touches dismiss the window on older platform
        // versions.
        setBackgroundDrawable(BitmapDrawable())
        setAnimationStyle(R.style.mypopwindow_anim_style)
        update()
    }

    /**
     * 初始化wheelView
     */

    fun setupWheel(currentIndex: Int) {
        // setting adapter
        mSingleAdapter = SingleAdapter(
            context,
            datas,
            currentIndex,
            selectedTextSize,
            normalTextSize
        )
        wheelView.visibleItems = VISIBLE_ITEMS
        wheelView.viewAdapter = mSingleAdapter
        wheelView.currentItem = currentIndex

        // Each change re-highlights by text match, so items with equal text are all enlarged
        // together.
        wheelView.addChangingListener { wheel, oldValue, newValue ->
            val curriteItemText = mSingleAdapter.getItemText(wheel.currentItem) as String
            highlightMatchingText(curriteItemText, mSingleAdapter)
        }

        wheelView.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
                val curriteItemText = mSingleAdapter.getItemText(wheel.currentItem) as String
                highlightMatchingText(curriteItemText, mSingleAdapter)
            }

            override fun onScrollingFinished(wheel: WheelView) {
            }
        })

    }

    /**
     * Holds one callback, and a later call replaces the earlier one.
     */
    fun setCallback(callback: ChooseSingleCallback) {
        this.callback = callback
    }

    /**
     * Copies the items into the existing list rather than keeping the caller's list.
     */
    fun setDatas(datas: List<T>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }

    fun showAtBottom(root: View) {
        this.showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_true -> {
                // The index is read after dismiss, and the dismiss call does not change
                // wheelView.currentItem.
                dismiss()
                callback?.onItemSelected(wheelView.currentItem)
            }
        }
    }

    override fun showAsDropDown(anchor: View) {
        // On API 24 the height is fixed to the space below the anchor. For example, a 1920px
        // screen with an anchor bottom at 400 gives a height of 1520.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor, xoff, yoff)
    }

    /**
     * 设置高亮文本
     */
    private fun highlightMatchingText(
        curriteItemText: String,
        adapter: AbstractWheelTextAdapter
    ) {
        // Compares text against every TextView the adapter holds and sets each to either the
        // selected or the normal size, so no earlier highlight is left behind.
        val textviews = adapter.getTextViews()
        val count = textviews.size
        for (i in 0 until count) {
            val textvew = textviews[i] as TextView
            if (curriteItemText == textvew.text.toString()) {
                textvew.setTextSize(selectedTextSize.toFloat())
            } else {
                textvew.setTextSize(normalTextSize.toFloat())
            }
        }
    }
}
