/*
 * Shows a full-screen popup that lists SelectListDataEntity items in a grid and reports the chosen
 * one through a CallBack. Construction inflates the layout, wires the views and the adapter, and
 * then runs onCreateView so callers can adjust the window before use. Callers feed items with
 * setSelectedData, optionally set the title, value and left text, and open the popup with
 * showPopupWindow. That call goes through the overridden showAsDropDown, which sizes the window to
 * the area below the anchor. Tapping a row or the left text calls the callback and dismisses the
 * window.
 */
package com.lornenex.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.adapter.SelectListAdapter
import com.lornenex.sporteducation.R

class SelectListWindow : PopupWindow {
    lateinit var tvTitleType: TextView
    lateinit var tvCancel: TextView
    lateinit var tvSelectedAll: TextView
    private lateinit var rvSelectedList: RecyclerView
    private var mSelectListAdapter: SelectListAdapter? = null
    private var mContext: Context? = null
    /**
     * This list is handed to SelectListAdapter in initView, so setSelectedData refills this same
     * object in place instead of assigning a new list.
     */
    private val mList: MutableList<SelectListDataEntity> = mutableListOf()
    private var mStyle = 0
    private var mSpanCount = 1
    private var isTitleView = true
    private lateinit var inflate: View
    private var value = ""

    private var callBack: CallBack? = null

    /**
     * initView reads this once during construction, so later changes do not reach the view; use
     * setLefText after that.
     */
    var leftText = "全选"
    /**
     * Runs at the end of init with the window as receiver. The four-argument constructor assigns
     * it before init, so the caller's block is the one that runs; the three-argument constructor
     * runs this empty default.
     */
    var onCreateView: (SelectListWindow.() -> Unit) = {

    }

    /**
     * 通知栏高度
     */
    private val notificationBar =
        Resources.getSystem().getDimensionPixelSize(
            Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        )


    /**
     * Views are created only when context is non-null. With a null context the lateinit views stay
     * unset, and later calls such as setTitle or setLefText throw.
     */
    constructor(context: Context?, spancout: Int, style: Int) : super(context) {
        mContext = context
        mSpanCount = spancout
        mStyle = style
        init(context)
    }

    constructor(
        context: Context?,
        spancout: Int,
        style: Int,
        onCreateView: (SelectListWindow.() -> Unit)
    ) : super(context) {
        mContext = context
        mSpanCount = spancout
        mStyle = style
        this.onCreateView = onCreateView
        init(context)
    }

    /**
     * 关闭选择框
     */
    private fun dismissPopupWindow() {
        if (isShowing) {
            dismiss()
        }
    }


    @SuppressLint("WrongConstant")
    private fun init(context: Context?) {
        //点击后获取到焦点
        isFocusable = true
        //设置解决遮挡
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        if (context != null) {
            val inflater = LayoutInflater.from(context)
            inflate = inflater.inflate(R.layout.item_list_select_layout, null)
            initView(inflate)
            contentView = inflate
            //设置窗口弹出大小，宽高都是占满屏幕
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT

            //获取焦点
            isFocusable = true
            //将window视图获取焦点，否则无法点击
            isTouchable = true
            //点击外部消失
            isOutsideTouchable = true
            //允许窗口超出屏幕范围
            isClippingEnabled = false
            //设置背景和动画效果
            setBackgroundDrawable(ColorDrawable(0x50000000))
            animationStyle = R.style.mypopwindow_anim_style
            onCreateView(this)

        }
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private fun initView(view: View) {
        mSelectListAdapter = SelectListAdapter(R.layout.item_select, mList).apply {
            style = mStyle
        }
        tvSelectedAll = view.findViewById(R.id.tvSelectedAll)
        tvSelectedAll.text = leftText
        tvTitleType = view.findViewById(R.id.tvTitleType)
        tvCancel = view.findViewById(com.lornenex.gdmap.R.id.tvCancel)
        rvSelectedList = view.findViewById(R.id.rvSelectedList)
        rvSelectedList.adapter = mSelectListAdapter
        rvSelectedList.layoutManager = GridLayoutManager(view.context, mSpanCount)
        tvCancel.setOnClickListener { dismissPopupWindow() }
        tvSelectedAll.setOnClickListener {
            dismissPopupWindow()
            // The left text reports the current title text with index 0, which is the same index
            // the first list row reports.
            callBack?.onSelected(tvTitleType.text.toString(), 0)
        }
        view.findViewById<View>(com.lornenex.gdmap.R.id.bgView)
            .setOnClickListener { dismissPopupWindow() }

        // PopWindow 点击列表的单选事件
        mSelectListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btSelectText) {
                // Reports the tapped row's name and its position in mList, then closes the window.
                callBack?.onSelected(mList[position].name.toString(), position)
                dismissPopupWindow()
            }
        }
    }

    fun reSetLefTextColor() {
        tvSelectedAll.setTextColor(Color.parseColor("#231816"))
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun setLefText(lef: String) {
        tvSelectedAll.text = lef
    }




    /**
     * 设置数据源
     *
     * @param data
     */
    fun setSelectedData(data: MutableList<SelectListDataEntity>) {
        mList.clear()
        mList.addAll(data)
        // Rebinds every row, because the whole list was replaced.
        mSelectListAdapter?.notifyDataSetChanged()
    }


    fun setShowTitleView(isTitleView: Boolean) {
        // Looks up the title bar on the inflated root, so this needs the views to have been
        // created with a non-null context.
        inflate.findViewById<View>(R.id.clTitleView)
            .visibility = if (isTitleView) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String) {
        tvTitleType.text = title
    }

    fun setValue(value: String) {
        this.value = value
        // Only stores the value and passes it on to the adapter; no refresh is triggered, so rows
        // that are already bound update only on the next setSelectedData.
        mSelectListAdapter?.value = value
    }

    override fun showAsDropDown(anchor: View?) {

        // 设置PopWindow的高度，铺满anchor以下的区域
        val rect = Rect()
        anchor?.getGlobalVisibleRect(rect)

        val screenHeight = anchor?.resources?.displayMetrics?.heightPixels


        // 得到anchor距离屏幕底边的距离
        val leftHeight = screenHeight?.minus(rect.bottom)?.plus(notificationBar)

        // A null anchor leaves the current height unchanged, which is MATCH_PARENT from init
        // unless an earlier show changed it.
        if (leftHeight != null) {
            height = leftHeight
        }
        super.showAsDropDown(anchor)
    }


    /**
     * Acts as a toggle: calling it while the window is open closes it instead of showing it again.
     */
    fun showPopupWindow(parent: View) {
        if (!this.isShowing) {
            this.showAsDropDown(parent)
        } else {
            this.dismiss()
        }
    }


    interface CallBack {
        fun onSelected(text: String, index: Int)
    }

    /**
     * 设置选择回调
     * @param select 点击回调
     */
    fun setCallBack(select: ((String, Int) -> Unit)) {
        this.setCallBack(object : SelectListWindow.CallBack {
            override fun onSelected(text: String, index: Int) {
                select(text, index)
            }
        })
    }

}
