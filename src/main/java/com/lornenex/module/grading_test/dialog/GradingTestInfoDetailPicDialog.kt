/*
 * Shows an exam-site detail dialog. bindData copies one response's site record into the text views
 * and the exam-time list, and the phone, location and organisation click handlers then act on that
 * same stored record. The record is a lateinit field, so every handler first checks that it has
 * been set, and does nothing until bindData has succeeded. The exam-time adapter reads
 * examDataList itself, so bindData refills that list in place and then notifies the adapter.
 * showSafely and dismissSafely only act when the context given to the one-argument constructor is
 * an Activity that is not destroyed.
 */
package com.lornenex.module.grading_test.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.gdmap.R
import com.lornenex.module.grading_test.adapter.GradingTestInfoDetailPicDialogAdapter
import com.lornenex.module.grading_test.model.ExamData
import com.lornenex.module.grading_test.model.GradingTestInfoDetailPicDialogRsp
import com.lornenex.module.grading_test.model.KaodianData
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.add_or_change_address.AddOrChangeAddressActivity

// 主题固定使用 DialogStyle，themeResId 不参与
class GradingTestInfoDetailPicDialog(context: Context, themeResId: Int) :
    Dialog(context, R.style.DialogStyle) {

    // 外部持有的上下文
    private var ownerContext: Context? = null

    // 页面内各控件引用
    private var groupYuncepingView: View? = null
    private var examTimeView: TextView? = null
    private var closeImage: ImageView? = null
    private var locationContainer: View? = null
    private var institutionNameView: TextView? = null
    private var registrationTimeView: TextView? = null
    private var signInTimeView: TextView? = null
    private var signTypeView: TextView? = null
    private var examPhoneView: TextView? = null
    private var locationView: TextView? = null
    private var remarkView: TextView? = null
    private var examTimeList: RecyclerView? = null
    /**
     * The adapter reads examDataList directly, so its rows change only through the in-place clear
     * and addAll in bindData followed by notifyDataSetChanged.
     */
    private var examTimeAdapter: GradingTestInfoDetailPicDialogAdapter? = null // 考试时间列表适配器

    // 考试数据列表
    private val examDataList: MutableList<ExamData> = ArrayList()

    // 当前展示的考点数据，初始未赋值用lateinit修饰
    private lateinit var examPointData: KaodianData

    // 绑定布局并初始化视图
    init {
        // The layout has to be set before initViews runs, because every findViewById there looks
        // up views in this content.
        setContentView(com.lornenex.sporteducation.R.layout.dialog_item_grading_test_info)
        initViews()
    }

    /**
     * Only this constructor stores the context. A dialog made with the two-argument constructor
     * keeps ownerContext null, so showSafely and dismissSafely do nothing and the click handlers
     * receive null.
     */
    constructor(context: Context) : this(context, R.style.DialogStyle) {
        ownerContext = context
    }

    /**
     * 初始化控件引用与点击事件绑定
     */
    private fun initViews() {
        groupYuncepingView = findViewById(com.lornenex.sporteducation.R.id.groupYuncepingGone)
        examTimeView = findViewById(com.lornenex.sporteducation.R.id.tvExamTime)
        closeImage = findViewById(com.lornenex.sporteducation.R.id.iv_close)
        locationContainer = findViewById(com.lornenex.sporteducation.R.id.cl_location_container)
        institutionNameView = findViewById(com.lornenex.sporteducation.R.id.tv_jigou_name)
        registrationTimeView = findViewById(com.lornenex.sporteducation.R.id.tv_baoming_time)
        signInTimeView = findViewById(com.lornenex.sporteducation.R.id.tv_sign_time)
        signTypeView = findViewById(com.lornenex.sporteducation.R.id.tv_sign_type)
        examPhoneView = findViewById(com.lornenex.sporteducation.R.id.tv_exam_phone)
        locationView = findViewById(com.alranex.recruit.R.id.tv_location)
        remarkView = findViewById(com.lornenex.sporteducation.R.id.tv_beizhu)
        examTimeList = findViewById(com.lornenex.sporteducation.R.id.rv_exam_time_list)

        examTimeAdapter =
            GradingTestInfoDetailPicDialogAdapter(
                com.lornenex.sporteducation.R.layout.layout_exam_release_item_exam_time_holder,
                examDataList
            )
        examTimeList?.let {
            it.adapter = examTimeAdapter
            // One span per row, so the grid lays the exam times out as a single vertical column.
            it.layoutManager = GridLayoutManager(ownerContext, 1)
        }

        // 拨打电话
        examPhoneView?.setOnClickListener {
            // examPointData is set only by bindData. This check stops a tap made before any data
            // was bound from reading an uninitialised lateinit field, which would throw.
            if (this::examPointData.isInitialized) {
                CallPhoneUtils.callPhone(ownerContext, examPointData.mobile)
            }
        }
        // 跳转地图
        locationContainer?.setOnClickListener {
            if (this::examPointData.isInitialized) {
                AddOrChangeAddressActivity.launchMapForAddress(
                    ownerContext,
                    examPointData.lat,
                    examPointData.lng,
                    examPointData.address
                )
            }
        }
        // 点击机构信息跳转
        institutionNameView?.setOnClickListener {
            if (this::examPointData.isInitialized) {
                FocusLink.handleAction(
                    ownerContext,
                    examPointData.action,
                    examPointData.action_id,
                    ""
                )
            }
        }
        // 关闭弹窗
        closeImage?.setOnClickListener {
            dismissSafely()
        }

        // 布局参数：居中，宽度撑满屏幕，高度自适应
        window?.apply {
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // attributes is reassigned so the changed width and height are applied to the window.
            attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(com.lornenex.sporteducation.R.style.dialog_animation)
    }

    /**
     * 安全关闭弹窗
     */
    fun dismissSafely() {
        // The context is cast to Activity to read isDestroyed, so it is expected to be an
        // Activity. A null context skips the call.
        if (ownerContext != null && !(ownerContext as Activity).isDestroyed) {
            dismiss()
        }
    }

    /**
     * 绑定数据到弹窗
     *
     * @param rsp 接口返回的弹窗数据
     */
    fun bindData(rsp: GradingTestInfoDetailPicDialogRsp?) {
        // 1. 基础参数校验
        if (rsp == null) return
        // A missing response or site record returns before anything is cleared, so the dialog
        // keeps showing whatever was bound last.
        val dataTmp = rsp.kaodian_data ?: return

        // 2. 保存考点数据
        this.examPointData = dataTmp
        // The list is emptied here and refilled in step 7. If the new record has no exam_data, the
        // list stays empty and the adapter shows no rows.
        examDataList.clear()

        // 3. 云测评相关UI
        if (TextUtils.equals(rsp.ceping_type, "2")) {
            examTimeView?.text = dataTmp.exam_time
            groupYuncepingView?.visibility = View.GONE
        } else {
            examTimeView?.text = ""
            groupYuncepingView?.visibility = View.VISIBLE
        }

        // 4. 机构名称前置文字
        if (dataTmp.user_role == "1") {
            // Only a user_role of "1" gets the examiner label. Any other value, including null,
            // gets the host-organisation label.
            findViewById<TextView>(com.lornenex.sporteducation.R.id.tv_jigou_name_tips).text = "考评员:"
        } else {
            findViewById<TextView>(com.lornenex.sporteducation.R.id.tv_jigou_name_tips).text = "主办机构:"
        }

        // 5. 是否显示机构名称箭头
        if (!dataTmp.action.isNullOrEmpty()) {
            // A non-empty action adds a right-side arrow to the name, matching the click handler
            // that forwards that action. Otherwise all compound drawables are cleared.
            findViewById<TextView>(com.lornenex.sporteducation.R.id.tv_jigou_name).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                com.lornenex.sporteducation.R.drawable.icon_exam_right_blue,
                0
            )
        } else {
            findViewById<TextView>(com.lornenex.sporteducation.R.id.tv_jigou_name).setCompoundDrawables(null, null, null, null)
        }

        // 6. 填充文本内容
        institutionNameView?.text = dataTmp.jg_short
        registrationTimeView?.text = dataTmp.baoming_time
        signInTimeView?.text = dataTmp.sign_in_time
        signTypeView?.text = dataTmp.sign_type
        examPhoneView?.text = dataTmp.mobile
        locationView?.text = dataTmp.address
        remarkView?.text = dataTmp.kaodian_detail

        // 7. 刷新考试时间列表
        val examDataTmp = dataTmp.exam_data
        if (!examDataTmp.isNullOrEmpty()) {
            examDataList.addAll(examDataTmp)
        }
        // This runs even when nothing was added, so rows from a previous binding are removed from
        // the screen.
        examTimeAdapter?.notifyDataSetChanged()
    }

    /**
     * 回调接口（预留）
     */
    interface CallBack {}

    /**
     * 安全显示弹窗
     */
    fun showSafely() {
        if (ownerContext != null && !(ownerContext as Activity).isDestroyed) show()
    }
}
