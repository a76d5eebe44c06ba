/*
 * Shows one certificate course: it builds a tag list with a header, then asks the presenter for
 * the course detail using the special_id extra and the saved uid. The presenter answers through
 * showCourseDetail, which fills the header and refills the tag list. Tapping the apply tag
 * requests pay info with the same parameters, and showPayInfo then opens order payment. Any other
 * tag goes to FocusLink, and presenter messages appear in a dialog.
 */
package com.lornenex.module.certificate.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.certificate.adapter.CerificateEducationDetailListAdapter
import com.lornenex.module.certificate.model.CertificateCourseDetailRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.TagData
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.android.synthetic.main.activity_certificate_education_detail.*
import kotlinx.android.synthetic.main.header_certificate_education_detail.view.*

class CertificateEducationDetailActivity : RootActivity<CertificateView, CertificatePresenter>(),
    CertificateView, AndroidExtensions by AndroidExtensionsImpl() {

    // Created in initView, which initViews runs before the first request, so it exists before
    // showCourseDetail touches it.
    private lateinit var listAdapter: CerificateEducationDetailListAdapter

    private lateinit var headerView: View

    // The adapter is built with this instance, so it is refilled in place and never reassigned.
    private val tagList: MutableList<TagData> = ArrayList()

    // Filled once by initRequest and reused unchanged by the pay info request on an apply tag tap.
    private val requestParams: MutableMap<String, String> = LinkedHashMap()

    private fun initRequest(isRefresh: Boolean) {
        // A missing extra or intent becomes an empty special_id rather than null.
        requestParams["special_id"] = intent?.getStringExtra("special_id") ?: ""
        requestParams["uid"] = SPUtils.getUid()
        presenter.loadCourseDetail(requestParams, isRefresh)
    }

    private fun initView() {
        listAdapter = CerificateEducationDetailListAdapter(
            R.layout.item_cerificate_education__detail_list,
            tagList
        )
        headerView = View.inflate(this, R.layout.header_certificate_education_detail, null)
        listAdapter.addHeaderView(headerView)
        rvList.adapter = listAdapter
        rvList.layoutManager = LinearLayoutManager(this)

        listAdapter.setOnItemClickListener { adapter, view, position ->
            val tagData = tagList[position]

            // TextUtils.equals accepts a null action, which goes to the FocusLink branch.
            if (TextUtils.equals("net_course_certificate_apply", tagData.action)) {
                presenter.loadPayInfo(requestParams, true)

            } else {
                FocusLink.handleAction(this, tagData.action, tagData.action_id, tagData.action_text)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_certificate_education_detail
    }

    override fun createPresenter() {
        presenter = CertificatePresenter()
    }

    // initView must come before initRequest, because the response writes to listAdapter and
    // headerView.
    override fun initViews() {
        defaultImmersionBar()

        initTitleBarListener(titleBar)

        initView()
        initRequest(true)
    }

    override fun showCourseDetail(rsp: CertificateCourseDetailRsp) {
        super.showCourseDetail(rsp)
        titleBar.title = rsp.title ?: ""

        // Header text changes only when certificate_course_data is present, and each null field
        // shows as an empty string.
        rsp.certificate_course_data?.let {
            val picture = it.special_pic ?: ""
            GlideUtils.loadImageFromFragmentActivity(
                this,
                picture,
                headerView.ivPicture
            )

            headerView.tvCoureseName.text =
                it.certificate_name ?: ""
            headerView.tvOrgName.text = it.certificate_jigou ?: ""

            headerView.tvNeedCredit.text = it.need_credit ?: ""
            headerView.tvNeedCreditTip.text =
                it.need_credit_tip_content ?: ""

            headerView.tvGetCredit.text = it.get_credit ?: ""
            headerView.tvGetCreditTip.text =
                it.get_credit_tip_content ?: ""

        }

        // Clearing first lets a refresh replace the tags instead of appending them; a null
        // tag_data leaves the list empty.
        tagList.clear()
        rsp.tag_data?.let {
            tagList.addAll(it)
        }

        listAdapter.notifyDataSetChanged()
    }

    override fun showPayInfo(rsp: CertificateCoursePayInfoRsp) {
        super.showPayInfo(rsp)
        // Payment opens only for a non-null, non-empty order_number; the uid is passed for both
        // user arguments.
        if (!TextUtils.isEmpty(rsp.order_number ?: ""))
            NewBuyVipActivity.startOrderPay(activity, SPUtils.getUid(), SPUtils.getUid(), rsp.order_price?:"", rsp.order_number?:"",rsp.order_to?:"")
    }

    override fun showMessage(msg: String) {
        super.showMessage(msg)
        // The OK listener only returns false.
        MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener { _, _ -> false }
    }

    companion object {}
}
