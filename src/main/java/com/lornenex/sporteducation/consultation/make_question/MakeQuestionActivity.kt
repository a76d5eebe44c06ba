/*
 * Hosts the question-asking screen: it reads a consultType string and a MakeQuestionParamsBean
 * from its intent, stores the params in an activity-scoped view model, and navigates a nested nav
 * host to one of three question fragments. It loads question info through the main presenter and
 * writes the result into the view model. Questions posted to the view model's submitQuestion are
 * sent through a second, lazily attached presenter, and success is published back as
 * submitSuccess. A touch outside the focused EditText hides the keyboard.
 */
package com.lornenex.sporteducation.consultation.make_question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.presenters.MakeQuestionPresenter
import com.lornenex.sporteducation.consultation.make_question.presenters.SubmitQuestionPresenter
import com.lornenex.sporteducation.consultation.make_question.views.MakeQuestionView
import com.lornenex.sporteducation.consultation.make_question.views.SubmitQuestionView
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyResultBean

/**
 * 提问页面
 *
 */
class MakeQuestionActivity : RootActivity<MakeQuestionView, MakeQuestionPresenter>(),
    MakeQuestionView, SubmitQuestionView {

    /**
     * Scoped to this activity, so fragments that request it from the activity share this instance
     * and its LiveData.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MakeQuestionViewModel::class.java)
    }

    /**
     * Empty string when the extra is absent.
     */
    private val consultType by lazy {
        intent?.getStringExtra("consultType")?.toString() ?: ""
    }

    /**
     * Created on first access and attached with this activity as both view and context. It is
     * detached in onDestroy.
     */
    private val submitQuestionPresenter by lazy {
        SubmitQuestionPresenter().apply {
            attachView(this@MakeQuestionActivity, this@MakeQuestionActivity)
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        // The screen title follows errorMessage values, and a null value clears it.
        viewModel.errorMessage.observe(this) {
            title = it ?: ""
        }
        setTitleBottomLineVisiable(View.GONE)
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * bounds. For a field at left 10 with width 100, a touch at x = 110 counts as outside.
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    override fun createPresenter() {
        presenter = MakeQuestionPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_make_question

    override fun initViews() {
        initTitle()

        // An extra of any other type leaves makeQuestionParams unset.
        when (val param = intent.getSerializableExtra("params")) {
            is MakeQuestionParamsBean -> viewModel.makeQuestionParams.value = param
        }
        // Source "1" opens the free fragment, "2" and "3" the pay fragment, and "4" and "5" the
        // follow-up pay fragment. Any other value, or missing params, navigates nowhere.
        when (viewModel.makeQuestionParams.value?.question_source ?: "") {
            "1" -> Navigation.findNavController(this, R.id.fragment_nav_make_questions)
                .navigate(
                    R.id.fragment_make_free_question,
                    Bundle().apply {
                        putString("consultType", consultType)
                    }
                )
            "2", "3" -> Navigation.findNavController(this, R.id.fragment_nav_make_questions)
                .navigate(
                    R.id.fragment_make_pay_question,
                    Bundle().apply {
                        putString("consultType", consultType)
                    }
                )
            "4", "5" -> Navigation.findNavController(this, R.id.fragment_nav_make_questions)
                .navigate(
                    R.id.fragment_make_chase_pay_question,
                    Bundle().apply {
                        putString("consultType", consultType)
                    }
                )
        }
        // Null values are skipped. Each non-null question is submitted together with consultType.
        viewModel.submitQuestion.observe(this) {
            it ?: return@observe
            submitQuestionPresenter.submitQuestion(consultType, it)
        }
        // The parent question id is used when present; when it is null or empty, question_id is
        // used instead.
        var id = viewModel.makeQuestionParams.value?.question_parent_id ?: ""
        if (id.isEmpty() || id.length <= 0) {
            id = viewModel.makeQuestionParams.value?.question_id ?: ""
        }
        presenter.getMakeQuestionInfo(
            SPUtils.getString2("uid", ""),
            viewModel.makeQuestionParams.value?.question_source ?: "",
            id
        )

    }

    override fun onMakeQuestionSuccess(t: MakeQuestionBean) {
        viewModel.makeQuestion.value = t
    }

    override fun onMakeQuestionFail(message: String) {
        toast(message)
    }

    override fun onSubmitSuccess(message: String, t: PlaqueApplyResultBean) {
        viewModel.submitSuccess.value = SubmitSuccessBean(message, t)
    }

    override fun onSubmitFail(message: String) {
        toast(message)
    }

    override fun onDestroy() {
        submitQuestionPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Only ACTION_DOWN passes through the base dispatch, after the keyboard check, which also
     * clears the loading flag. Other events go straight to the window, then to onTouchEvent if the
     * window does not consume them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(currentFocus, ev)) {
                hideSoftKeyboard()
                viewModel.loading.value = false
            }
            return super.dispatchTouchEvent(ev)
        } else {
            if (window.superDispatchTouchEvent(ev)) {
                return true
            }
            return onTouchEvent(ev)
        }
    }
}

/**
 * The extra keys match the ones read back by the consultType property and by initViews.
 */
fun Context.startMakeQuestion(
    consultType: String,
    params: MakeQuestionParamsBean
) {
    startActivity(Intent(this, MakeQuestionActivity::class.java).apply {
        putExtra("consultType", consultType)
        putExtra("params", params)
    })
}
