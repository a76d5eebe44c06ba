/*
 * Shows the courses for one special id, fetched through CertificatePresenter each time the
 * activity resumes or the user pulls to refresh. The presenter answers through the CertificateView
 * callbacks. showCourses replaces the whole list and fills the title and header counters, and
 * showContent, showEmpty and showCourses each end the refresh animation. Taps go through
 * FocusLink: the exam button picks its action fields by status, and a row tap opens the course
 * action. The Context extension starts the screen and stores the special id that initRequest
 * reads.
 */
package com.lornenex.module.certificate.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.certificate.adapter.CerificateCourseListAdapter
import com.lornenex.module.certificate.model.CourseData
import com.lornenex.module.certificate.model.CourseListRsp
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_certificate_course_list.*
import kotlinx.android.synthetic.main.header_item_cerificate_course_list.view.*

class CerificateEducationCourseListActivity : RootActivity<CertificateView, CertificatePresenter>(),
    CertificateView, OnRefreshLoadmoreListener {

    private lateinit var mCerificateCourseListAdapter: CerificateCourseListAdapter
    private lateinit var mHeaderView: View

    // The adapter is built on this same list, so it is changed in place and followed by
    // notifyDataSetChanged instead of being reassigned.
    private val courseList = mutableListOf<CourseData>()

    // Reused across requests, and put overwrites the same two keys each time.
    private val requestParams = mutableMapOf<String, String>()


    override fun createPresenter() {
        presenter = CertificatePresenter()
    }


    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()
        initView()
        // The progress indicator stays until one of the show callbacks hides it.
        showProgress()
    }


    override fun getLayoutResId() = R.layout.activity_certificate_course_list


    private fun initView() {

        srlRefresh.setOnRefreshLoadmoreListener(this)

        mHeaderView = View.inflate(this, R.layout.header_item_cerificate_course_list, null)
        mCerificateCourseListAdapter = CerificateCourseListAdapter(
            R.layout.item_cerificate_course_list,
            courseList
        )

        rvList.also {
            mCerificateCourseListAdapter.addHeaderView(mHeaderView)
            it.adapter = mCerificateCourseListAdapter
            it.layoutManager = LinearLayoutManager(this)

            mCerificateCourseListAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tvExamBt) {
                    with(courseList[position]) {
                        // TextUtils.equals accepts null. Status "5" uses the course_action fields,
                        // and any other status, including null, uses the general action fields.
                        if (TextUtils.equals("5", status)) {
                            FocusLink.handleAction(
                                this@CerificateEducationCourseListActivity,
                                this.course_action,
                                this.course_action_id, this.course_action_text
                            )
                        } else {
                            FocusLink.handleAction(
                                this@CerificateEducationCourseListActivity,
                                this.action,
                                this.action_id, this.action_text
                            )
                        }
                    }

                }
            }
            // A tap on the row itself opens the course action, whatever the status.
            mCerificateCourseListAdapter.setOnItemClickListener { _, _, position ->
                with(courseList[position]) {
                    FocusLink.handleAction(
                        this@CerificateEducationCourseListActivity, this.course_action,
                        this.course_action_id, this.course_action_text
                    )
                }

            }
        }
    }


    override fun showContent() {
        super.showContent()
        hideProgress()
        srlRefresh.finishRefresh()
    }

    override fun showEmpty() {
        super.showEmpty()
        hideProgress()
        srlRefresh.finishRefresh()
    }


    override fun showCourses(rsp: CourseListRsp) {
        super.showCourses(rsp)
        hideProgress()
        // A null title sets an empty title instead of keeping the current one.
        titleBar.setTitle(rsp.title ?: "")
        // The old items are dropped before adding, so a null course_data leaves the list empty.
        courseList.clear()
        rsp.course_data?.let { courseList.addAll(it) }

        // The counters are shown as the raw strings from the response, and null shows blank.
        mHeaderView.tvNeedCredit.text = rsp.completed_course_num ?: ""
        mHeaderView.tvGetCredit.text = rsp.completed_course_hour_num ?: ""
        mCerificateCourseListAdapter.notifyDataSetChanged()
        srlRefresh.finishRefresh()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation, so coming back from a
        // linked page reloads the list. It passes false because initViews already shows progress.
        initRequest(false)
    }

    private fun initRequest(isShowLoading: Boolean) {
        requestParams.run {
            put("uid", SPUtils.getUid())
            // If the extra is missing, an empty special_id is sent.
            put("special_id", intent?.getStringExtra("special_id") ?: "")
        }
        presenter.loadCourses(requestParams, isShowLoading)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        initRequest(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Loading more pages is not supported for this list
    }
}

/**
 * Opens the course list for the given special id.
 */
fun Context.startCerificateEducationCourseListActivity(special_id: String) {
    val intent = Intent(this, CerificateEducationCourseListActivity::class.java)
    // The key must match the one initRequest reads.
    intent.putExtra("special_id", special_id)
    startActivity(intent)
}
