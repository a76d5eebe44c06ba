/*
 * Shows the details of one course sign-up. It builds a request from the stored uid and the sign-up
 * id passed in the intent, and asks the presenter to load it. The page is filled when the view
 * callback delivers the response. That response is kept so a tap on the item row can open the
 * product's action target through FocusLink. The loading callbacks do nothing.
 */
package com.lornenex.module.course.ui

import android.annotation.SuppressLint
import android.text.Html

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.course.model.CourseSignUpDetailRsp
import com.lornenex.module.course.presenter.CourseSignUpDetailPresenter
import com.lornenex.module.course.view.CommentSignUpDetailView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_course_sign_up_detail.*

class CourseSignUpDetailActivity : RootActivity<CommentSignUpDetailView, CourseSignUpDetailPresenter>(),
    CommentSignUpDetailView {

    override fun createPresenter() {
        presenter = CourseSignUpDetailPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_course_sign_up_detail

    override fun initViews() {
        defaultImmersionBar()
        initGoBack()
        // A missing extra becomes an empty id rather than null, so the request map gets both keys
        // either way.
        val id = intent.getStringExtra("SIGN_UP_ID") ?: ""
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getString2("uid", "")
        params["baoming_id"] = id
        presenter.loadSignUpDetail(params, true)
        // Until showSignUpDetail has stored a response, signUpDetail is null, so a tap before then
        // passes a null action and action id.
        tl_item_click.setOnClickListener {
            val action = signUpDetail?.product_data?.action
            val actionId = signUpDetail?.product_data?.action_id
            FocusLink.handleAction(this@CourseSignUpDetailActivity, action, actionId, "")
        }
    }

    private var signUpDetail: CourseSignUpDetailRsp? = null

    override fun showDetailLoading() {
    }

    override fun hideDetailLoading() {

    }

    // The suppression covers the labels below, which are built by joining fixed text with response
    // values.
    @SuppressLint("SetTextI18n")
    override fun showSignUpDetail(rsp: CourseSignUpDetailRsp) {
        setTitle(rsp.title)
        signUpDetail = rsp
        // Each block runs only when its section is present; a null product_data or order_data
        // leaves those views as the layout sets them.
        rsp.product_data?.let {
            GlideUtils.loadImageFromFragmentActivity(this@CourseSignUpDetailActivity, it.product_pic_1, iv_course_sign_up_pic)
            tv_course_sign_up_detail_name.text = it.product_title
            tv_course_sign_up_detail_time.text = "报名时间：  ${it.baoming_addtime}"
            tv_course_detail_org.text = it.realname
            tv_sign_up_detail_pay_pro_price.text = it.package_price
        }
        rsp.order_data?.let {
            tv_sign_up_detail_time.text = "报名时间:　　${it.baoming_addtime}"
            tv_sign_up_detail_project.text = "报名项目:　　${it.product_title}"
            tv_sign_up_detail_name.text = "报名客户:　　${it.realname}"
            tv_sign_up_detail_pay_time.text = "支付时间:　　${it.order_pay_time}"
            // The label is drawn in gray and the status value in blue through inline font tags.
            tv_sign_up_detail_pay_status.text =
                Html.fromHtml("<font color=\"#565656\">支付状态:　　</font>${"<font color=\"#2F87C4\">"}${it.order_status}</font>")
            tv_sign_up_detail_pay_price.text = it.order_price
        }
    }

    companion object
}
