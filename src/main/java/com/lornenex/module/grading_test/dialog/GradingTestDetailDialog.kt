/*
 * Shows a centred, full-width dialog with a grade result: the grade and examiner name as header
 * text, plus a one-column list of ScoreData rows. bindGrade refills the shared scoreList in place
 * and notifies the adapter, so the adapter and the click handlers index the same list. Cover taps
 * pass the row's pic or video to the CallBack. The card text dismisses the dialog and hands the
 * certificate action to FocusLink.
 */
package com.lornenex.module.grading_test.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.gdmap.R
import com.lornenex.module.grading_test.adapter.GradingTestDetailAdapter
import com.lornenex.module.grading_test.model.GradingTestGradeRsp
import com.lornenex.module.grading_test.model.ScoreData
import com.lornenex.sporteducation.focuslink.FocusLink

class GradingTestDetailDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, R.style.DialogStyle) {

    // Only set by the single-argument constructor
    private var context: Context? = null

    /**
     * Set only by bindGrade, which must run before the card text is tapped. Reading the property
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var gradeData: GradingTestGradeRsp

    private lateinit var closeIcon: ImageView
    private lateinit var examGradeView: TextView
    private lateinit var examNameView: TextView
    private lateinit var elecCardView: TextView
    private lateinit var recyclerView: RecyclerView

    private var adapter: GradingTestDetailAdapter? = null
    /**
     * Passed to the adapter by reference, so it must be cleared and refilled rather than
     * reassigned.
     */
    private val scoreList = mutableListOf<ScoreData>()

    /**
     * Runs before the secondary constructor body, so context is still null here. initViews must
     * follow setContentView because findViewById needs the inflated layout.
     */
    init {
        setContentView(com.lornenex.sporteducation.R.layout.dialog_item_grading_test_detail)
        initViews()
    }

    constructor(context: Context) : this(context, R.style.DialogStyle) {
        this.context = context
    }


    private fun initViews() {
        closeIcon = findViewById(com.lornenex.sporteducation.R.id.iv_close)
        examGradeView = findViewById(com.lornenex.sporteducation.R.id.tv_exam_gard)
        examNameView = findViewById(com.lornenex.sporteducation.R.id.tv_exam_name)
        elecCardView = findViewById(com.lornenex.sporteducation.R.id.tv_ele_card)
        recyclerView = findViewById(com.lornenex.sporteducation.R.id.rv_exam_details)

        adapter = GradingTestDetailAdapter(com.lornenex.sporteducation.R.layout.item_grading_test_detail, scoreList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.lornenex.sporteducation.R.id.iv_cover_img -> callBack?.onPicClick(scoreList[position].pic)
                com.lornenex.sporteducation.R.id.iv_cover_video -> callBack?.onVideoClick(scoreList[position].video)
            }
        }

        elecCardView.setOnClickListener {
            // Reads the grade before dismissing. The action receives the context field, which is
            // null unless the one-argument constructor was used.
            val grade = gradeData
            this@GradingTestDetailDialog.dismissIfAlive()
            FocusLink.handleAction(
                context,
                grade.certificate_data.action,
                grade.certificate_data.action_id,
                grade.certificate_data.action_text
            )
        }

        closeIcon.setOnClickListener {
            this@GradingTestDetailDialog.dismissIfAlive()
        }

        window?.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(com.lornenex.sporteducation.R.style.dialog_animation)//动画效果
    }

    fun showIfAlive() {
        if (context != null) {
            // Requires the context to be an Activity, since the cast fails for any other Context.
            if (!(context as Activity).isDestroyed) {
                show()
            }
        }
    }

    fun dismissIfAlive() {
        if (context != null) {
            if (!(context as Activity).isDestroyed) {
                dismiss()
            }
        }
    }

    private var callBack: CallBack? = null

    fun setCallBack(pCallBack: CallBack) {
        callBack = pCallBack
    }

    interface CallBack {

        fun onVideoClick(url: String)

        fun onPicClick(url: String)

    }

    /**
     * A null grade leaves the current content shown. Clearing before addAll makes repeated binds
     * replace rows rather than append them.
     */
    fun bindGrade(pGrade: GradingTestGradeRsp?) {
        if (pGrade == null) return
        scoreList.clear()
        gradeData = pGrade
        examGradeView.text = pGrade.info_data.score
        examNameView.text = pGrade.info_data.examiner_realname
        scoreList.addAll(pGrade.score_data)
        adapter?.notifyDataSetChanged()
    }

}
