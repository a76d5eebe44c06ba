/*
 * Shows the certificate exam course list for one special_id, reloading it on every resume and on
 * pull-to-refresh. Each reload goes through initRequest to the presenter, which answers through
 * showExamList; that callback fills the header and footer, swaps the rows in courseDatas, redraws
 * the adapter and ends the refresh. Taps are checked against the last response's is_renzheng flag,
 * and a value of "N" shows a prompt leading to real-name authentication instead of the action. The
 * exam-order action goes back to the presenter for pay info, which returns in showPayOrder and
 * opens the payment screen.
 */
package com.lornenex.module.certificate.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.gone
import com.lornenex.module.authentication.ui.activity.startRealNameAuthenticationFrom
import com.lornenex.module.certificate.adapter.CerificateCourseExamListAdapter
import com.lornenex.module.certificate.model.CertificateCourseExamListRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.CourseDatas
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_certificate_course_exam_list.*
import kotlinx.android.synthetic.main.footer_cerificate_course_exam_list.view.*
import kotlinx.android.synthetic.main.header_cerificate_course_exam_list.view.*

class CerificateCourseExamListActivity : RootActivity<CertificateView, CertificatePresenter>(),CertificateView,
    OnRefreshLoadmoreListener {

    private lateinit var mFooterView: View
    private lateinit var mHeaderView: View
    // Backing list owned by the adapter, so it is cleared and refilled in place rather than
    // replaced, and the adapter is then notified.
    private val courseDatas = mutableListOf<CourseDatas>()
    private lateinit var mCerificateCourseExamListAdapter: CerificateCourseExamListAdapter
    // Last exam-list response; it stays null until the first showExamList, and click handlers read
    // it at click time.
    private var  examListRsp:CertificateCourseExamListRsp? = null
    // One map is reused for every presenter call, so each request overwrites its keys in place.
    private val  requestParams = mutableMapOf<String,String>()

    override fun createPresenter() {
        presenter = CertificatePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_certificate_course_exam_list
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, false)
        initView()
        // The loading indicator shown here is hidden by showExamList or showRefreshComplete once
        // the request started in onResume ends.
        showProgress()

    }

    private fun initRequest(showLoading: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        // A missing extra is sent as an empty special_id rather than leaving the key out.
        requestParams["special_id"] = intent?.getStringExtra("special_id") ?: ""
        presenter.loadExamList(requestParams, showLoading)
    }

    private fun initView(){
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mFooterView = View.inflate(this, R.layout.footer_cerificate_course_exam_list, null)
        mHeaderView = View.inflate(this, R.layout.header_cerificate_course_exam_list, null)

        mCerificateCourseExamListAdapter = CerificateCourseExamListAdapter(R.layout.item_cerificate_course_exam_list, courseDatas).apply {
            addHeaderView(mHeaderView)
            addFooterView(mFooterView)
            rvList.adapter = this
            rvList.layoutManager = LinearLayoutManager(this@CerificateCourseExamListActivity)

            // Before the first response, examListRsp is null, so the null-safe equals returns
            // false and the click goes through without the authentication check.
            setOnItemChildClickListener { adapter, view, position ->
                if(examListRsp?.is_renzheng.equals("N")){
                    // Showing the prompt returns early, so an unauthenticated user never reaches
                    // the button action below.
                    MessageDialog.show(this@CerificateCourseExamListActivity, "温馨提示", "尚未完成实名认证，请先认证", "去认证", "取消"
                    ).setOnOkButtonClickListener { baseDialog, v ->
                        this@CerificateCourseExamListActivity.startRealNameAuthenticationFrom("G","")
                        false
                    }
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    // 操作按钮点击事件
                    R.id.btShowCerificate -> {
                        val actionData = courseDatas[position]
                        // Only this action needs an order created first: course_record_id is added
                        // to the shared params and the result comes back in showPayOrder; any
                        // other action is passed straight to FocusLink.
                        if(TextUtils.equals(actionData.action,"net_course_certificate_exam_order")){
                            requestParams.set("course_record_id",actionData.action_id?:"")
                            presenter.loadPayInfoDetail(requestParams,true)
                        }else{
                            FocusLink.handleAction(this@CerificateCourseExamListActivity,
                                actionData.action,actionData.action_id,actionData.action_text)
                        }
                    }
                }

            }

            // A tap on the row body only runs the authentication prompt; real actions come from
            // the child button above.
            setOnItemClickListener { adapter, view, position ->
                if(examListRsp?.is_renzheng.equals("N")){
                    MessageDialog.show(this@CerificateCourseExamListActivity, "温馨提示", "尚未完成实名认证，请先认证", "去认证", "取消"
                    ).setOnOkButtonClickListener { baseDialog, v ->
                        this@CerificateCourseExamListActivity.startRealNameAuthenticationFrom("G","")
                        false
                    }
                }
            }

        }
        // Does nothing until a response with exam_record_data has arrived.
        btAppraiserHistory.setOnClickListener {
            val examRecordData = examListRsp?.exam_record_data
            if(examRecordData!=null){
                FocusLink.handleAction(this,
                    examRecordData.action,examRecordData.action_id,examRecordData.action_text)
            }
        }
    }

    override fun showPayOrder(rsp: CertificateCoursePayInfoRsp) {
        super.showPayOrder(rsp)
        // The uid is passed twice, and missing order fields are sent as empty strings.
        NewBuyVipActivity.startCertificateOrderPay(activity,
        SPUtils.getUid(),
        SPUtils.getUid(),
        rsp.order_price ?: "",
        rsp.order_number ?: "",
        rsp.order_to?:""
        )
    }

    override fun showExamList(rsp: CertificateCourseExamListRsp) {
        super.showExamList(rsp)
        hideProgress()
        this.examListRsp = rsp

        // The server text has escaped line breaks that are turned into real ones, so "a\nb"
        // (backslash, n) shows as two lines.
        mFooterView.tvTipDes.text =
            rsp.rule_tips_content?.replace("\\n", "\n") ?: ""
        // The heading and its text are hidden together when rule_tips_content is null or empty.
        mFooterView.tvTip.isVisible = !TextUtils.isEmpty(rsp.rule_tips_content ?: "")
        mFooterView.tvTipDes.isVisible = !TextUtils.isEmpty(rsp.rule_tips_content ?: "")
        btAppraiserHistory.text = rsp.exam_record_data?.exma_record_tips_content?:""

        val topBannerPic = rsp.top_banner_pic ?: ""
        GlideUtils.loadImageFromFragmentActivity(this, topBannerPic, ivBgLogo)

        mHeaderView.tvNeedCredit.text = rsp.need_credit ?: ""
        mHeaderView.tvNeedCreditTip.text = rsp.need_credit_tip_content ?: ""
        mHeaderView.tvGetCredit.text = rsp.get_credit ?: ""
        mHeaderView.tvGetCreditTip.text = rsp.get_credit_tip_content ?: ""

        // A course_source of "3" hides the whole header, including the credit figures and the
        // create-certificate button.
        if(rsp.course_source.equals("3")){
            mHeaderView.gone()
        }

        rsp.certificate_data?.let {
            mHeaderView.btCreateCerificate.text = it.button_content?:""
            // The listener is set again on each response, so it always acts on the latest
            // certificate_data, while the authentication flag is read from examListRsp when the
            // button is clicked.
            mHeaderView.btCreateCerificate.setOnClickListener { view ->
                if(this.examListRsp?.is_renzheng.equals("N")){
                    MessageDialog.show(this, "温馨提示", "尚未完成实名认证，请先认证", "去认证", "取消"
                    ).setOnOkButtonClickListener { baseDialog, v ->
                        this@CerificateCourseExamListActivity.startRealNameAuthenticationFrom("G","")
                        false
                    }
                    return@setOnClickListener
                }
                FocusLink.handleAction(this,
                    it.action,it.action_id,it.action_text)
            }
        }

        // The rows are replaced, not appended, so each refresh shows only the new response's
        // course_data, and a null list leaves the list empty.
        courseDatas.clear()
        rsp.course_data?.let {
            courseDatas.addAll(it)
        }
        mCerificateCourseExamListAdapter.notifyDataSetChanged()

        // This ends the pull-to-refresh animation for both first loads and refreshes.
        srlRefresh.finishRefresh()
    }
    // This callback also closes the progress and refresh indicators when the request ends without
    // a list to show.
    override fun showRefreshComplete() {
        super.showRefreshComplete()
        hideProgress()
        srlRefresh.finishRefresh()
    }
    override fun onResume() {
        super.onResume()
        // The list is requested here rather than in initViews, so it reloads each time the screen
        // returns, for example after payment or authentication.
        initRequest(false)
    }


    override fun onLoadmore(refreshLayout: RefreshLayout?) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // A refresh reuses the same request without a blocking loader, because the refresh header
        // already shows progress.
        initRequest(false)
    }
}

/**
 * This puts special_id in the intent extras that initRequest reads and sends with each list
 * request.
 */
fun Context.startCerificateCourseExamListActivity(special_id: String) {
    val intent = Intent(this, CerificateCourseExamListActivity::class.java)
    intent.putExtra("special_id", special_id)
    startActivity(intent)
}
