/*
 * Hosts the question detail screen: it copies the question id, consult type and area flag from the
 * launching intent into an activity-scoped QuestionDetailModel, and reads expert status from
 * stored preferences. The two flags then decide the share button and which of four navigation
 * destinations opens, each given the consult type. The title bar follows the model's title, and
 * the share button uses whatever shareData the model holds at tap time. Touches that land outside
 * a focused EditText hide the soft keyboard.
 */
package com.lornenex.sporteducation.consultation.question_detail

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.ShareUtils

class QuestionDetailActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {

    /**
     * Obtained through ViewModelProviders.of(this), so the instance is tied to this activity and
     * outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(QuestionDetailModel::class.java) }
    private var consultType: String = ""


    override fun getLayoutResId(): Int {
        return R.layout.activity_question_detail
    }

    override fun initViews() {
        // Must run first: initTitle and navigateToDetail read isCommonArea and isExpert, which
        // would otherwise still hold the model's false defaults.
        getIntentData()
        initTitle()
        navigateToDetail()
    }

    override fun createPresenter() {

    }

    private fun getIntentData() {
        consultType = intent?.getStringExtra("consultType") ?: ""
        viewModel.questionId.value = intent.getStringExtra("questionId") ?: ""
        // Falls back to true when the extra is absent, unlike the model's own false default.
        viewModel.isCommonArea.value = intent.getBooleanExtra("isCommonArea", true)
        // Only the exact stored string Y counts as expert; a missing value gives the empty default
        // and so false.
        viewModel.isExpert.value = "Y" == SPUtils.getString2("is_consult_expert", "")
    }

    private fun initTitle() {
        this.initGoBack()
        setTitleBottomLineVisiable(View.GONE)
        setTitleBackgroundColor(R.color.white)
        // The title follows every later value set in the model; a null title is shown as empty
        // text.
        viewModel.title.observe(this) { setTitle(it ?: "") }

        // Read once here, so the share button exists only for the common area and does not change
        // if isCommonArea changes later.
        if (viewModel.isCommonArea.value ==true) {
            this.enableRightImg(R.mipmap.icon_title_share_black) {
                val shareData = viewModel.shareData.value
                // Until something sets shareData in the model, tapping share shows a toast instead
                // of opening the dialog.
                if(shareData ==null){
                    toast(R.string.common_ept_content)
                    return@enableRightImg
                }
                //分享
               ShareUtils.showShareDialog(getActivity(), shareData)
            }
        }
    }


    /**
     * 导航到问题详情
     */
    private fun navigateToDetail() {
        val navHost = Navigation.findNavController(this, R.id.fragment_nav_question_detail)
        // Two flags pick one of four destinations; for example, isCommonArea true with isExpert
        // false opens fragment_self_look_common_detail.
        if (viewModel.isCommonArea.value == true) {
            if (viewModel.isExpert.value == true) {
                navHost.navigate(R.id.fragment_expert_look_common_detail, Bundle().apply {
                    putString("consultType", consultType)
                })
            } else {
                navHost.navigate(R.id.fragment_self_look_common_detail, Bundle().apply {
                    putString("consultType", consultType)
                })
            }
        } else {
            if (viewModel.isExpert.value == true) {
                navHost.navigate(R.id.fragment_expert_look_expert_detail, Bundle().apply {
                    putString("consultType", consultType)
                })
            } else {
                navHost.navigate(R.id.fragment_self_look_expert_detail, Bundle().apply {
                    putString("consultType", consultType)
                })
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 点击空白位置 隐藏软键盘
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN, against the view that held focus before this touch is
            // dispatched.
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }

        // Other actions skip the activity's super implementation and go straight to the window,
        // falling back to onTouchEvent when no view consumes them.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * 判断点击(隐藏/现实) 的输入框
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left: Int = l[0]
            val top: Int = l[1]
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            // Bounds are strict, so a touch exactly on the EditText's edge also counts as outside
            // and hides the keyboard.
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }
}
