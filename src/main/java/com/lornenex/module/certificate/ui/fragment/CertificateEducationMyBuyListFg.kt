/*
 * Shows a paged, pull-to-refresh list of certificate courses for the uid stored in SPUtils, loaded
 * through CertificatePresenter.loadCoursesForCertificate. initViews sets up the SmartRefreshLayout
 * and the adapter, then requests page 1. Responses arrive in showCourseList, which fills the
 * courseList shared with the adapter. requestParams["page"] holds the page last sent, and
 * showCourseList copies it into pageIndex, so pageIndex reaches a new page only when that page's
 * response is handled. Page 1 replaces the list and later pages append, while most other
 * CertificateView callbacks only call through to RootFragment.
 */
package com.lornenex.module.certificate.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.gone
import com.lornenex.module.certificate.adapter.CerificateEducationListAdapter
import com.lornenex.module.certificate.model.CertificateCourseData
import com.lornenex.module.certificate.model.CertificateCourseDetailRsp
import com.lornenex.module.certificate.model.CertificateCourseExamListRsp
import com.lornenex.module.certificate.model.CertificateCourseListRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.CourseListRsp
import com.lornenex.module.certificate.model.GenerateCertiicateRsp
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CertificateEducationMyBuyListFg : RootFragment<CertificateView, CertificatePresenter>(),
    CertificateView, OnRefreshLoadmoreListener {

    companion object {}

    /**
     * The page the list currently reflects; onLoadmore raises it only while it builds the request.
     */
    private var pageIndex = 1
    /**
     * Shared across requests; showCourseList reads its "page" entry back, so initRequest must
     * write it before each presenter call.
     */
    private val requestParams = linkedMapOf<String, String>()
    /**
     * Handed to the adapter and changed in place by showCourseList, which then calls
     * notifyDataSetChanged.
     */
    private val courseList = arrayListOf<CertificateCourseData>()
    /**
     * Set in initView; initViews runs initView before the first request so showCourseList can use
     * it.
     */
    private lateinit var mCerificateEducationListAdapter: CerificateEducationListAdapter

    override fun initViews() {
        // Hides the title bar in this fragment's layout.
        requireView().findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).gone()
        initView()
        initRequest(true)

    }

    /**
     * A row tap follows the item's c_action target; getOrNull skips a position outside courseList.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        courseList.getOrNull(position)?.let {
            requireActivity().actionLink(it.c_action, it.c_action_id, it.c_action_text)
        }
    }

    /**
     * Only btShowCerificate is handled, and it uses the item's action fields, not the c_ fields
     * used for a row tap.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.btShowCerificate) {
            FocusLink.handleAction(
                requireContext(),
                courseList[position].action,
                courseList[position].action_id,
                courseList[position].action_text
            )
        }
    }

    /**
     * Copies the uid and the current pageIndex into requestParams; showCourseList later reads that
     * "page" value back.
     */
    private fun initRequest(isRefresh: Boolean) {
        requireActivity().intent?.getStringExtra("uid")
        requestParams["uid"] = SPUtils.getUid()
        requestParams["page"] = pageIndex.toString()
        presenter.loadCoursesForCertificate(requestParams, isRefresh)
    }

    private fun initView() {
        // This fragment receives both refresh and load-more events.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(
            this
        )

        requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).apply {
            this@CertificateEducationMyBuyListFg.mCerificateEducationListAdapter = CerificateEducationListAdapter(
                R.layout.item_cerificate_education_list,
                courseList
            )
            adapter = this@CertificateEducationMyBuyListFg.mCerificateEducationListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            this@CertificateEducationMyBuyListFg.mCerificateEducationListAdapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }

            this@CertificateEducationMyBuyListFg.mCerificateEducationListAdapter.setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
    }

    override fun createPresenter() {
        presenter = CertificatePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_certificate_education_list
    }

    override fun showContent() {
        super.showContent()
    }

    override fun showPayOrder(rsp: CertificateCoursePayInfoRsp) {
        super.showPayOrder(rsp)
    }

    override fun onPayComplete() {
        super.onPayComplete()
    }

    override fun showPayInfo(rsp: CertificateCoursePayInfoRsp) {
        super.showPayInfo(rsp)
    }

    /**
     * Stops the refresh and load-more animations along with the base handling.
     */
    override fun hideLoading() {
        super.hideLoading()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).also {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    /**
     * Ends the refresh and load-more indicators whenever the loading state is shown.
     */
    override fun showLoading() {
        super.showLoading()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).also {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun showExamList(rsp: CertificateCourseExamListRsp) {
        super.showExamList(rsp)
    }

    override fun showEmpty() {
        super.showEmpty()
    }

    override fun showRefreshComplete() {
        super.showRefreshComplete()
    }

    override fun showGenerateCertificate(rsp: GenerateCertiicateRsp) {
        super.showGenerateCertificate(rsp)
    }

    /**
     * Runs only after the base handling, and each response is placed by the page it was requested
     * for.
     */
    override fun showCourseList(rsp: CertificateCourseListRsp) {
        super.showCourseList(rsp)

        // Example: at pageIndex 2, onLoadmore sends "3" and drops pageIndex back to 2. This line
        // then sets it to 3, so the new items are appended instead of clearing the list.
        requestParams["page"]?.toIntOrNull()?.let { pageIndex = it }
        // Only a page-1 response clears; no title is set here.
        if (pageIndex == 1) {
            courseList.clear()
        }
        rsp.certificate_course_data?.let { courseList.addAll(it) }

        // An empty or null page marks the end of the data; a non-empty page clears that mark
        // again.
        if (rsp.certificate_course_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).also {
            it.finishRefresh()
            it.finishLoadmore()
        }
        // A full rebind covers both the clear and the append.
        mCerificateEducationListAdapter.notifyDataSetChanged()
    }

    override fun showCourseDetail(rsp: CertificateCourseDetailRsp) {
        super.showCourseDetail(rsp)
    }

    override fun showCourses(rsp: CourseListRsp) {
        super.showCourses(rsp)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Sending "1" makes the response also set pageIndex to 1 through showCourseList, which
        // clears the list.
        pageIndex = 1
        initRequest(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The next page is requested; pageIndex moves to it only once its response arrives.
        pageIndex++
        initRequest(false)
        // Restores the earlier value, so if no response for the new page is handled, the next
        // load-more requests that same page again.
        pageIndex--
    }
}
