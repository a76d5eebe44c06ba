/*
 * Shows the exam information for one baomingId. onStart asks the presenter for data each time the
 * screen becomes visible, and the presenter answers through showExamInfo or getDataFail.
 * showExamInfo picks a content fragment from the status, builds a reason text with an optional
 * clickable action, and sets up the submit button. An ExamSubmitSuccess event received over
 * EventBus closes the screen.
 */
package com.lornenex.sporteducation.coach.exam_info

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.exam_info.fragments.ExamInfoExamineeFailedFragment
import com.lornenex.sporteducation.coach.exam_info.fragments.ExamInfoExamineeSuccessFragment
import com.lornenex.sporteducation.coach.exam_info.fragments.ExamInfoNoExamineeFragment
import com.lornenex.sporteducation.focuslink.actionLink
import com.kongzue.dialog.v3.MessageDialog

import kotlinx.android.synthetic.main.activity_exam_info.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamInfoActivity:RootActivity<ExamInfoView,ExamInfoPresenter>(),ExamInfoView{
    /**
     * Read from the "baomingId" extra that startExamInfo sets; it stays empty when the extra is
     * missing.
     */
    private var baomingId:String = ""
    /**
     * Assigned in initViews, which must run before onStart reads it.
     */
    private lateinit var currUid:String

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun showExamInfo(bean: ExamInfoBean) {
        setTitle(bean.page_title?:"")
        // A missing or empty status stops here, so no fragment, ad, reason text or button is
        // updated.
        if (bean.info?.shenhe_status.isNullOrEmpty()){
            toast(R.string.common_ept_content)
            return
        }
        if (!bean.info?.ad_bottom.isNullOrEmpty()) {
            ad_container.setAdSourse(bean.info?.ad_bottom!!)
        }
        supportFragmentManager.beginTransaction().apply {
            // "2" and "5" share the success fragment, and "3" and "4" share the failed one; any
            // other value adds no fragment and leaves the container as it was.
            when(bean.info?.shenhe_status){
                "1"->{//无考生
                    replace(R.id.fl_content_container,ExamInfoNoExamineeFragment.newInstance(bean.info!!))
                }
                "2"->{
                    replace(R.id.fl_content_container,ExamInfoExamineeSuccessFragment.newInstance(bean.info!!))
                }
                "3"->{
                    replace(R.id.fl_content_container,ExamInfoExamineeFailedFragment.newInstance(bean.info!!))
                }
                "4"->{
                    replace(R.id.fl_content_container,ExamInfoExamineeFailedFragment.newInstance(bean.info!!))
                }
                "5"->{
                    replace(R.id.fl_content_container,ExamInfoExamineeSuccessFragment.newInstance(bean.info!!))
                }
            }
        }.commitAllowingStateLoss()
        bean.info?.reason_data?.apply {
            val spannable = SpannableStringBuilder("${reason_desc?:""}")
            if (action_name != null){
                val v = object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        // When intro text exists, the click only shows it in a dialog; the link is
                        // followed only when the intro is empty.
                        if (!action_intro.isNullOrEmpty()){
                            MessageDialog.build(activity as AppCompatActivity).setTitle("提示").setMessage(action_intro?:"").show()
                            return
                        }
                        //跳转
                        activity.actionLink("wap",action_id,"")
                    }

                    @SuppressLint("ResourceAsColor")
                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = Color.parseColor("#4D73E2")//设置链接颜色
                        super.updateDrawState(ds)
                    }
                }
                // Only the first occurrence of action_name in the description becomes clickable;
                // if it does not occur, the text stays plain.
                val start = spannable.indexOf(action_name!!)
                if (start >= 0) {
                    spannable.setSpan(v,start,start+action_name!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tvText.movementMethod = LinkMovementMethod.getInstance()
            tvText.text = spannable
        }
        bean.info?.apply {
            // A null flag leaves the button's current visibility unchanged; only "N" hides it.
            if (is_show_btn != null) {
                if (is_show_btn=="N"){
                    tv_submit_request.gone()
                }else{
                    tv_submit_request.show()
                }
            }
            tv_submit_request.text = is_show_name
            tv_submit_request.setOnClickListener { this@ExamInfoActivity.actionLink(action,action_id,action_text) }
        }
    }

    override fun createPresenter() {
        presenter = ExamInfoPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_exam_info
    }

    override fun initViews() {
        currUid = SPUtils.getString2("uid", "")
        baomingId = intent.getStringExtra("baomingId")?:""
        // Paired with the unregister in onDestroy, so examSubmitSuccess stops receiving events
        // once the screen is gone.
        registerEventBus(this)
        initTitle()
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(View.GONE)
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun examSubmitSuccess(bean: ExamSubmitSuccess) {
        finish()
    }

    /**
     * Runs on every start, so returning from another screen reloads the data.
     */
    override fun onStart() {
        super.onStart()
        presenter.getExamInfoData(currUid,baomingId)
    }
}
