/*
 * Shows a paged comment list with pull-to-refresh and load-more, fetched through the presenter
 * once the fragment first becomes visible. Setup builds the adapter over the shared comments list,
 * wires listeners and requests page 1. Each presenter callback to showCommentList replaces or
 * appends items, sets the no-more-data state and the empty/error layout, and reports the comment
 * count to a host that implements OnNumListener. page is the page being requested, and loadedPage
 * is the last one answered.
 */
package com.lornenex.module.higher_education_course.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.SendMsgDialog
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.adapter.NetOnlineCourseCommentListAdapter
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.presenter.HigherEducationOnlineCourselPresenter
import com.lornenex.module.higher_education_course.view.HigherEducationCourseOnlineView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.ixvalor.multi_platform_net_course.net_course_video.CommentData
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseCommentListRsp
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity
import kotlinx.android.synthetic.main.fragment_comment_list_online.*

class CommentOnlineFragment : BaseLazyFragment<HigherEducationCourseOnlineView, HigherEducationOnlineCourselPresenter>(),
        HigherEducationCourseOnlineView,
        OnRefreshLoadmoreListener,
        NetCourseVideoActivity.OnCommentClickListener {


    // Wraps the same comments list that showCommentList mutates, so notifyDataSetChanged is enough
    // to refresh the view; initView must run before any response arrives.
    private lateinit var mNetCourseCommentListAdapter: NetOnlineCourseCommentListAdapter

    // Set in onAttach only when the host context implements OnNumListener; otherwise count updates
    // are dropped.
    private var numListener: OnNumListener? = null

    private var page = 1

    // Last page whose response was received; 0 until the first page arrives.
    private var loadedPage = 0

    private val comments = ArrayList<CommentData>()
    // onRefresh sets this and onLoadmore clears it; while true, each response replaces the list
    // instead of appending to it.
    private var refreshing = false

    companion object {
        fun newInstance(): CommentOnlineFragment {
            val fragment = CommentOnlineFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    private val sendMsgDialog: SendMsgDialog by lazy {
        SendMsgDialog(activity)
    }

    // Sends the stored uid as to_uid and the current page; isPro is true for the first load and
    // for retry, and false for gestures.
    private fun loadComments(isPro: Boolean) {
        val map = mutableMapOf<String, String>()
        map["to_uid"] = SPUtils.getUid()
        map["page"] = page.toString()
        presenter.loadVideoComments(map, isPro)
    }


    override fun createPresenter() {
        this.presenter = HigherEducationOnlineCourselPresenter()
    }


    override fun showLoading() {
        super.showLoading()
    }


    override fun showCourseList(rsp: HigherEduCourseListRsp) {
        super.showCourseList(rsp)

    }

    override fun showCourseUrl(rsp: HigherCourseUrlRsp) {
        super.showCourseUrl(rsp)
    }

    override fun showCommentList(rsp: NetCourseCommentListRsp) {
        super.showCommentList(rsp)
        // Advances even when the page is empty, e.g. a load-more for page 3 sets loadedPage to 3,
        // so the next load-more asks for page 4.
        loadedPage = page
        if (refreshing) {
            comments.clear()
        }
        val commendList = rsp.comment_data
        if (commendList != null) {
            comments.addAll(commendList)
        }
        mNetCourseCommentListAdapter.notifyDataSetChanged()

        // A null or empty page marks the footer as having no more data; any non-empty page
        // re-enables load-more.
        if (commendList != null && commendList.isNotEmpty()) {
            srlRefresh.resetNoMoreData() //结束加载动画
        } else {
            srlRefresh.finishLoadmoreWithNoMoreData()  //没有更多数据
        }
        val throwLayout = throw_layout
        val srlRefresh = srlRefresh
        // Passes the total item count, not this page's count, so the layout choice reflects the
        // whole list.
        ThrowLayoutUtils.showLayout(throwLayout, srlRefresh, comments.size)
        finishRefreshing()

        // Reports "0" when the response has no count.
        numListener?.onCommentCountChanged(rsp.comment_count ?: "0")
    }


    // Stops both animations and re-evaluates the layout with the current list, whether or not
    // showCommentList ran.
    override fun hideLoading() {
        super.hideLoading()
        finishRefreshing()
        val throwLayout = throw_layout
        val srlRefresh = srlRefresh
        ThrowLayoutUtils.showLayout(throwLayout, srlRefresh, comments.size)
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_comment_list_online
    }

    // Returns when detached, because the lazily created dialog is built from the activity.
    override fun onCommentClick() {
        if (activity == null) {
            return
        }
        sendMsgDialog.showDialog()
        sendMsgDialog.setOnSendClickListener(object : SendMsgDialog.onSendClickListener {
            override fun onSendClick(content: String) {
            }
        })
    }

    interface OnNumListener {
        fun onCommentCountChanged(count: String)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNumListener) {
            numListener = context
        }
    }

    // initView runs first so the adapter exists before loadComments can produce a callback.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initListener()
        loadComments(true)
    }


    // Skips the calls when the refresh view is not available.
    private fun finishRefreshing() {
        val refreshLayout = srlRefresh
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore()
            refreshLayout.finishRefresh()
        }
    }

    private fun initListener() {
        throw_layout.setRetryListener {
            resetAndLoad()
        }

        srlRefresh?.setOnRefreshLoadmoreListener(this)
    }

    // Retry from the error layout restarts at page 1.
    private fun resetAndLoad() {
        page = 1
        loadComments(true)
    }


    private fun initView() {
        mNetCourseCommentListAdapter = NetOnlineCourseCommentListAdapter(R.layout.item_net_course_comment_list_online, comments)
        val recyclerView = rvList
        if (recyclerView != null) {
            recyclerView.adapter = mNetCourseCommentListAdapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        // Built from loadedPage rather than page, so after a failed request for page 3 (loadedPage
        // still 2) the next load-more asks for page 3 again.
        page = loadedPage + 1
        loadComments(false)
    }

    // Starts again from page 1 and sets refreshing so the response replaces the old items.
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadComments(false)
    }
}
