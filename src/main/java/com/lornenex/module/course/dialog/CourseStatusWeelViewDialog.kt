/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel of two course statuses. When the confirm
 * button is tapped, it passes the chosen string to the registered CallBack and closes. The wheel
 * listener writes selectedIndex and the confirm handler reads it, with statusList supplying the
 * labels for both. setCallBack must be called before the confirm tap for the result to reach
 * anyone. safeShow and safeDismiss act only when the stored context is an Activity that is not
 * destroyed.
 */
package com.lornenex.module.course.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.lornenex.gdmap.R
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

/**
 * 课程状态筛选滚轮弹窗。
 *
 * - 提供 [safeShow] / [safeDismiss]：仅在 Activity 未销毁时显示/关闭。
 * - 用 [CallBack] 把选中的状态（"上架" / "下架"）回传给调用方。
 */
class CourseStatusWeelViewDialog: Dialog {

    private lateinit var wheelView: WheelView
    private lateinit var tvSure: TextView
    /** 待选项列表，与滚轮顺序一致。 */
    private val statusList = mutableListOf<String>()
    /** 当前滚轮选中的下标。 */
    private var selectedIndex: Int = 0
    private var callBack: CallBack? = null
    private var context: Context? = null

    /**
     * Only this constructor stores context, and it does so after the delegated constructor has
     * already built the views; with the two-argument form context stays null, so safeShow and
     * safeDismiss do nothing.
     */
    constructor(context: Context) : this(context, R.style.DialogStyle) {
        this.context = context
    }
    constructor(context: Context, themeResId: Int) : super(context, R.style.DialogStyle) {
        setContentView(com.lornenex.sporteducation.R.layout.dialog_course_status)
        bindView()
    }

    /**
     * 绑定控件、填充待选项、初始化滚轮 + 底部弹出窗口样式。
     */
    private fun bindView() {
        wheelView = findViewById(com.lornenex.sporteducation.R.id.wheelView)
        tvSure = findViewById(com.lornenex.sporteducation.R.id.tv_sure)
        // 滚轮不循环，状态只有"上架"/"下架"两项
        wheelView.setCyclic(false)
        statusList.add("上架")
        statusList.add("下架")
        wheelView.adapter = CourseWheelAdapter(statusList)
        // 记录当前选中下标
        wheelView.setOnItemSelectedListener { index -> onWheelItemSelected(index) }
        // 确定：把选中的状态回传给调用方，然后关闭
        tvSure.setOnClickListener {
            // selectedIndex starts at 0, so confirming without scrolling reports "上架"; after
            // scrolling to index 1 it reports "下架".
            if (selectedIndex >= 0) callBack?.onStatusSelected(statusList[selectedIndex])
            safeDismiss()
        }
        window?.apply {
            setGravity(Gravity.BOTTOM) // 底部弹出
            val lp = this.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度自适应
            setAttributes(lp)
        }
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(com.lornenex.sporteducation.R.style.dialog_animation) // 弹窗动画
    }

    fun safeDismiss() {
        // The stored context must be an Activity, since the cast throws otherwise; a destroyed
        // Activity turns this into a no-op.
        context?.let { (it as Activity).takeIf { !it.isDestroyed }?.let { dismiss() } }
    }

    /**
     * 弹窗的状态回调。
     */
    interface CallBack {
        fun onStatusSelected(status: String)
    }

    /**
     * 设置状态回调。
     */
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun safeShow() {
        context?.let { (it as Activity).takeIf { !it.isDestroyed }?.let { show() } }
    }

    /** 记录当前滚轮选中的下标。 */
    private fun onWheelItemSelected(index: Int) {
        selectedIndex = index
    }

    /**
     * 滚轮适配器：把字符串列表逐项映射为滚轮项。
     */
    private class CourseWheelAdapter(private val items: List<String>) : WheelAdapter<String> {
        /**
         * Items are read straight from statusList, so wheel index i always shows statusList[i].
         */
        override fun getItem(index: Int): String = items[index]
        override fun getItemsCount(): Int = items.size
    }
}
