/*
 * Shows a drop-down list of ChildrenData items anchored under a view. updateChildren copies a list
 * into childrenList, which the adapter reads directly. A tap on a row reports that item and its
 * position to the registered CallBack and then closes the popup. toggleDropDown opens the popup
 * under the given view, or closes it if it is already showing.
 */
package com.lornenex.module.grading_test.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.module.grading_test.adapter.GradingTestInfoPopAdapter
import com.lornenex.module.grading_test.model.ChildrenData
import com.lornenex.sporteducation.R

/**
 * 评测信息弹窗
 */
class GradingTestInfoWindow(context: Context?) : PopupWindow(context) {

    // 根布局
    private lateinit var contentView: View

    // 考试项目列表控件
    private var recyclerView: RecyclerView? = null

    private var adapter: GradingTestInfoPopAdapter? = null
    /**
     * Stays null until setCallBack is called. Until then, a tapped row still closes the popup but
     * reports nothing.
     */
    private var callBack: CallBack? = null

    // 考试项目数据列表
    private val childrenList: MutableList<ChildrenData> = ArrayList()

    init {
        initView(context)
    }

    /**
     * 初始化弹窗布局与事件
     */
    private fun initView(context: Context?) {
        val layoutInflater = LayoutInflater.from(context)
        contentView = layoutInflater.inflate(R.layout.dialog_grading_test_window, null)

        // 基本参数设置
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        isTouchable = true
        // Being focusable lets the popup take key input while it is open.
        isFocusable = true
        isOutsideTouchable = true // 点击外部关闭

        // 设置背景
        setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // 1. 创建适配器（保留实例变量）
        adapter = GradingTestInfoPopAdapter(R.layout.item_grading_info_pop, childrenList)
        // 2. 初始化 RecyclerView
        recyclerView = contentView.findViewById(R.id.rv_list)
        recyclerView?.let { rv ->
            // 设置适配器
            rv.adapter = adapter
            // 设置网格布局管理器（1 列）
            rv.layoutManager = GridLayoutManager(context, 1)
        }

        // 3. 设置 item 点击监听
        adapter?.setOnItemClickListener { adapter, view, position ->
            callBack?.onItemSelected(childrenList[position], position)
            // The callback runs first with the tapped item and then the popup closes. position
            // indexes childrenList, the same list the adapter displays.
            dismissIfShowing()
        }
    }

    /**
     * 安全关闭弹窗
     */
    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * 设置回调
     */
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    /**
     * 更新列表数据
     */
    fun updateChildren(list: MutableList<ChildrenData>) {
        // The entries are copied rather than the caller's list being kept, so later changes to
        // that list reach the popup only through another updateChildren call.
        childrenList.clear()
        childrenList.addAll(list)
        adapter?.let { it.notifyDataSetChanged() }
    }

    /**
     * 切换下拉显示与隐藏
     */
    fun toggleDropDown(parent: View) {
        if (!isShowing) {
            showAsDropDown(parent)
        } else {
            dismiss()
        }
    }

    /**
     * 弹窗点击回调
     */
    interface CallBack {
        fun onItemSelected(item: ChildrenData, position: Int)
    }
}
