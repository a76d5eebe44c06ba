/*
 * Provides the shared behaviour of screens where a user writes a question and sets a flower count.
 * Subclasses supply showQuestionData, and this class observes the activity-scoped
 * MakeQuestionViewModel and offers helpers that bind a MakeQuestionBean into the tips, flower and
 * question fields. The flower count lives only in the et_flower_num field: the minus button,
 * validateFlowerNum and getValidFlowerNum keep it at or above defaultFlowerNum, and the plus
 * button stops at maxFlowerNum. defaultFlowerNum is 0 until bindQuestionData runs, so the flower
 * helpers only enforce the server floor after data is bound. After a submit, onSubmitSuccess
 * either opens payment or finishes the activity.
 */
package com.lornenex.sporteducation.consultation.make_question.fragments

import androidx.fragment.app.FragmentActivity
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.consultation.make_question.MakePayQuestionSuccess
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionViewModel
import com.lornenex.sporteducation.consultation.make_question.SubmitSuccessBean
import com.lornenex.sporteducation.focuslink.FocusLink

abstract class AbsMakeQuestionFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>() {
    /**
     * 送花数，不可少于此数（默认为2）
     */
    private var defaultFlowerNum = 0
    /**
     * Only the plus button checks this bound; a typed value is not capped here.
     */
    private var maxFlowerNum = 99999
    /**
     * Filled by onSubmitSuccess from the submit result; an empty value means there is no order to
     * pay.
     */
    protected var orderNumber = ""

    /**
     * Lazy so the activity is looked up on first use, once the fragment is attached; scoping to
     * the activity lets every fragment of that activity share one MakeQuestionViewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(MakeQuestionViewModel::class.java)
    }

    protected fun getViewModel() = viewModelLazy.value

    override fun createPresenter() {
    }

    override fun initViews() {
        addQuestionTextWatcher()
        initExtraViews()
        // Observing with the fragment as owner delivers the current value once the fragment is
        // active, so showQuestionData can run right away if data was already loaded.
        getViewModel().makeQuestion.observe(this, Observer { data ->
            if (data == null) return@Observer
            showQuestionData(data)
        })
    }

    protected open fun initExtraViews() {}

    abstract fun showQuestionData(data: MakeQuestionBean)

    /**
     * The success event is posted and the message shown before branching. For example, a bean with
     * order number "A1" opens order payment, while a null bean or an empty order number finishes
     * the host activity.
     */
    protected fun onSubmitSuccess(data: SubmitSuccessBean, isZhuiwen: Boolean) {
        postEvent(MakePayQuestionSuccess(isZhuiwen))
        toast(data.message)
        val bean = data.bean

        orderNumber = bean?.order_number ?: ""
        if (bean != null && !TextUtils.isEmpty(orderNumber)) {
            // The stored uid is read for both of the first two arguments; a null price or order_to
            // is passed as an empty string.
            NewBuyVipActivity.startOrderPay(rootView.context, SPUtils.getString2("uid", ""), SPUtils.getString2("uid", ""), bean.order_price
                    ?: "", orderNumber, bean.order_to ?: "")
        } else {
            activity?.finish()
        }
    }

    /**
     * 加载院校信息
     */
    protected fun loadCollegeInfo() {
        val avatarUrl = getViewModel().makeQuestionParams.value?.college_avatar ?: ""
        // The avatar and certification badge are only touched when a URL exists; otherwise the
        // badge keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideApp.with(rootView.context)
                    .asBitmap()
                    .load(avatarUrl)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(rootView.findViewById<RoundImageView>(R.id.iv_user_avatar))
            rootView.findViewById<ImageView>(R.id.iv_school_renzheng).visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.tv_college_name)?.text = getViewModel().makeQuestionParams.value?.college_name
                ?: ""
    }

    private fun bindFlowerData(data: MakeQuestionBean) {
        // A null default_flower falls back to "2", so the floor becomes 2.
        defaultFlowerNum = (data.default_flower ?: "2").toInt()
        rootView.findViewById<EditText>(R.id.et_flower_num)?.setText("$defaultFlowerNum")
        rootView.findViewById<TextView>(R.id.tv_flower_notes)?.setText((data.note_3 ?: ""))
        (data.note_2 ?: "").let { send_tips ->
            if (!TextUtils.isEmpty(send_tips)) {
                // Tips of up to five characters go wholly into the left view, and the right view
                // is cleared. Longer tips are split after the fifth character: "ABCDEFG" gives
                // left "ABCDE" and right "FG". Only the right part gets a click that opens note_1
                // as a wap action, and only when note_1 is not empty.
                if (send_tips.length <= 5) {
                    rootView.findViewById<TextView>(R.id.tv_send_flower_tips_left)?.setText(send_tips)
                    rootView.findViewById<TextView>(R.id.tv_send_flower_tips_right)?.setText("")
                } else {
                    val send_tips_left = send_tips.substring(0, 5)
                    val send_tips_right = send_tips.substring(5, send_tips.length)

                    rootView.findViewById<TextView>(R.id.tv_send_flower_tips_left)?.setText(send_tips_left)
                    rootView.findViewById<TextView>(R.id.tv_send_flower_tips_right)?.run {
                        setText(send_tips_right)
                        val url = (data.note_1 ?: "")
                        if (!TextUtils.isEmpty(url)) {
                            setOnClickListener {
                                FocusLink.handleAction(activity, "wap", url, "")
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    protected fun initFlowerButtons() {
        // Minus button: an empty field is reset to the floor, and a value at or below the floor is
        // set back to it. With a floor of 2, "3" becomes "2" and "2" stays "2"; any higher value
        // is decremented. The cursor is moved to the end after each change.
        rootView.findViewById<ConstraintLayout>(R.id.cl_flower_num_jian)?.setOnClickListener {
            val flower_nums = (rootView.findViewById<EditText>(R.id.et_flower_num)?.text
                    ?.toString() ?: "")
            if (TextUtils.isEmpty(flower_nums)) {
                rootView.findViewById<EditText>(R.id.et_flower_num).run {
                    setText("$defaultFlowerNum")
                    setSelection(text.toString().length)
                }
            } else {
                if (flower_nums.toInt() <= defaultFlowerNum) {
                    rootView.findViewById<EditText>(R.id.et_flower_num).run {
                        setText("$defaultFlowerNum")
                        setSelection(text.toString().length)
                    }
                } else {
                    rootView.findViewById<EditText>(R.id.et_flower_num).run {
                        setText("${flower_nums.toInt() - 1}")
                        setSelection(text.toString().length)
                    }
                }
            }
        }
        // Plus button: an empty field is reset to the floor. A value whose increment would pass
        // maxFlowerNum is left unchanged, so 99999 stays put, while 5 becomes 6.
        rootView.findViewById<ConstraintLayout>(R.id.cl_flower_num_jia)?.setOnClickListener {
            val flower_nums = (rootView.findViewById<EditText>(R.id.et_flower_num)?.text
                    ?.toString() ?: "")
            if (TextUtils.isEmpty(flower_nums)) {
                rootView.findViewById<EditText>(R.id.et_flower_num).run {
                    setText("$defaultFlowerNum")
                    setSelection(text.toString().length)
                }
            } else {
                if (flower_nums.toInt() + 1 > maxFlowerNum) {
                    return@setOnClickListener
                } else {
                    rootView.findViewById<EditText>(R.id.et_flower_num).run {
                        setText("${flower_nums.toInt() + 1}")
                        setSelection(text.toString().length)
                    }
                }
            }
        }
        // The field starts at the current floor, which is 0 if no question data has been bound
        // yet.
        rootView.findViewById<EditText>(R.id.et_flower_num)?.run {
            setText("$defaultFlowerNum")
            setSelection(text.toString().length)
        }
    }

    protected fun bindQuestionData(data: MakeQuestionBean) {
        // The bean title is pushed into the view model's errorMessage as an empty string when
        // null.
        getViewModel().errorMessage.value = data.title ?: ""

        rootView.findViewById<TextView>(R.id.tv_pay_bottom_tips)?.run {
            // Literal backslash-n sequences in note_4 are turned into real line breaks.
            setText((data.note_4 ?: "").replace("\\n", "\n"))
        }

        // Flower defaults are bound before question_data so that a saved flower_num can overwrite
        // the default count.
        bindFlowerData(data)
        data.question_data?.run {
            setFlowerNums(flower_num)
            setQuestionContent(question_content)
        }
    }

    private fun setFlowerNums(flower_num: String?) {
        // A null or empty saved count leaves the default already written by bindFlowerData.
        if (TextUtils.isEmpty(flower_num ?: "")) return
        rootView.findViewById<EditText>(R.id.et_flower_num)?.run {
            setText(flower_num)
            setSelection(text.toString().length)
        }
    }

    private fun setQuestionContent(questionContent: String?) {
        rootView.findViewById<EditText>(R.id.et_make_question)?.run {
            setText(questionContent ?: "")
        }
    }

    /**
     * Rewrites the field to the floor when it is null, empty or below the floor. With a floor of
     * 2, "1" becomes "2", while "2" or more is left as typed.
     */
    protected fun validateFlowerNum() {
        rootView.findViewById<EditText>(R.id.et_flower_num)?.run {
            if (text == null) {
                setText("$defaultFlowerNum")
                setSelection(text.toString().length)
            } else if (text.toString().isEmpty()) {
                setText("$defaultFlowerNum")
                setSelection(text.toString().length)
            } else {
                if ((text.toString().toInt()) < defaultFlowerNum) {
                    setText("$defaultFlowerNum")
                    setSelection(text.toString().length)
                }
            }
        }
    }

    /**
     * Applies the same floor rule as validateFlowerNum but only reads the field. With a floor of
     * 2, "" and "1" both return "2", and "7" returns "7".
     */
    protected fun getValidFlowerNum(): String {
        val flower_nums = (rootView.findViewById<EditText>(R.id.et_flower_num)?.text
                ?.toString() ?: "")
        return if (TextUtils.isEmpty(flower_nums)) {
            "$defaultFlowerNum"
        } else {
            if (flower_nums.toInt() < defaultFlowerNum) {
                "$defaultFlowerNum"
            } else flower_nums
        }
    }

    private fun addQuestionTextWatcher() {
        rootView.findViewById<EditText>(R.id.et_make_question)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the live length against 200, so 37 characters read "37/200"; this only
                // displays the count and does not limit input.
                rootView.findViewById<TextView>(R.id.tv_make_question_input_nums)?.text = "${s?.length
                        ?: 0}/200"
            }
        })
    }

}
