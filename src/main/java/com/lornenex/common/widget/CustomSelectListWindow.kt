/*
 * Shows a drop-down popup with a grid of selectable text items and reports the tapped item through
 * a callback. The constructor stores the span count and style, then inflates the layout, builds
 * the adapter over the shared mList and configures the popup. setSelectedData replaces the
 * contents of mList in place so the adapter sees the new rows, and setValue forwards the current
 * value to the adapter. Tapping an item's btSelectText view calls onSelected with that item's name
 * and index and closes the popup; tapping llGroup also closes it.
 */
package com.lornenex.common.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.adapter.SelectListHitherAdapter
import com.lornenex.sporteducation.R

class CustomSelectListWindow(
    context: Context?,
    spancout: Int,
    style: Int
) : PopupWindow(context) {
    private var mContext: Context? = null
    private lateinit var rvSelectedList: RecyclerView
    /**
     * The adapter is given this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private val mList = mutableListOf<SelectListDataEntity>()

    private var mSelectListAdapter: SelectListHitherAdapter? = null
    private lateinit var inflate: View

    private val notificationBar =
        Resources.getSystem().getDimensionPixelSize(
            Resources.getSystem().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        ) //获取状态栏高度 px为单位

    private var callBack: CallBack? = null
    private var mSpanCount = 1
    private var value: String = ""
    private var mStyle = 0

    /**
     * mSpanCount and mStyle must be assigned before init runs, because initView reads them when it
     * builds the adapter and the grid layout manager.
     */
    init {
        mContext = context
        mSpanCount = spancout
        mStyle = style
        init(context = context)
    }

    private fun dismissPopupWindow() {
        if (isShowing) {
            dismiss()
        }
    }

    private fun init(context: Context?) {
        // With a null context nothing is inflated, so the adapter stays null and the public
        // setters leave it untouched through their safe calls.
        context?.let {
            val inflater = LayoutInflater.from(context)
            inflate = inflater.inflate(R.layout.dialog_custom_item_list_select_layout, null)
            initView(view = inflate)
            contentView = inflate
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(0xffffff))
            animationStyle = R.style.mypopwindow_anim_style
        }
    }

    private fun initView(view: View?) {
        view?.apply {
            mSelectListAdapter = SelectListHitherAdapter(
                layoutResId = R.layout.item_select,
                data = mList
            )
            mSelectListAdapter?.style = mStyle
            rvSelectedList = view.findViewById(R.id.rvSelectedList)
            rvSelectedList.adapter = mSelectListAdapter
            rvSelectedList.layoutManager = GridLayoutManager(context, mSpanCount)
            this.findViewById<View>(R.id.llGroup).setOnClickListener {
                dismissPopupWindow()
            }
        }
        // The position indexes mList directly, which is valid because the adapter's data and mList
        // are the same list.
        mSelectListAdapter?.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {
                R.id.btSelectText -> {
                    callBack?.onSelected(mList[position].name, position)
                    dismissPopupWindow()
                }
            }
        }

    }

    /******************** 对外公开方法  */
    // 对外下拉框的回调接口
    interface CallBack {
        fun onSelected(text: String, index: Int)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    // 设置下拉列表数据
    fun setSelectedData(data: MutableList<SelectListDataEntity>) {
        mList.clear()
        mList.addAll(data)
        mSelectListAdapter?.notifyDataSetChanged()
    }

    /**
     * The value is kept here and passed unchanged to the adapter's value property.
     */
    fun setValue(value: String) {
        this.value = value
        mSelectListAdapter?.value = value
    }

    // 显示下拉框
    fun showPopupWindow(parent: View) {
        if (!isShowing) {
            showAsDropDown(parent)
        } else {
            dismiss()
        }
    }

}
