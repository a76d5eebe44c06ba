/*
 * Shows a paged list of course comments in a RecyclerView whose adapter shares the `comments`
 * list. Arguments from newInstance are read in onActivityCreated, which builds the adapter, wires
 * the listeners and requests page 1 through the presenter. A pull-to-refresh resets the page to 1
 * so the next result replaces the list, while load-more moves to the next page and appends.
 * Results arrive in onCommentListLoaded, which updates the list and the no-more-data footer, then
 * reports the comment count to a host that implements OnNumListener.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.introduce

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.SendMsgDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.adapter.NetCourseCommentListAdapter
import com.ixvalor.multi_platform_net_course.net_course_video.CommentData
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseCommentListRsp
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoPresenter
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoView
import kotlinx.android.synthetic.main.fragment_comment_list.*

class CommentFragment : RootFragment<NetCourseVideoView, NetCourseVideoPresenter>(), NetCourseVideoView, OnRefreshLoadmoreListener, NetCourseVideoActivity.OnCommentClickListener {

    // Set by onRefresh and cleared only by onLoadmore; onCommentListLoaded uses it to decide
    // whether to clear the list before appending the new page.
    private var refreshing: Boolean = false
    private lateinit var commentListAdapter: NetCourseCommentListAdapter
    // Assigned in onAttach only when the host context implements OnNumListener; otherwise count
    // updates are dropped.
    private var numListener: OnNumListener? = null

    // One-based page number sent as the "page" parameter; for example, after page 1 a load-more
    // requests page 2.
    private var page: Int = 1
    private var courseId = ""
    private var teacherId = ""
    private var jigouId = ""

    companion object {
        /**
         * These keys must match the ones read back in onActivityCreated and, for "mShowSource", in
         * initView.
         */
        fun newInstance(course_id: String, teacherId: String, jigouId: String, mShowSource: Boolean): CommentFragment {
            return CommentFragment().apply {
                arguments = Bundle().apply {
                    putString("COURSEID", course_id)
                    putString("teacherId", teacherId)
                    putString("jigouId", jigouId)
                    putBoolean("mShowSource", mShowSource)
                }
            }
        }
    }

    private val sendMsgDialog: SendMsgDialog by lazy { SendMsgDialog(activity) }

    // Passed by reference to the adapter, so it is changed in place and then followed by
    // notifyDataSetChanged.
    private val comments = mutableListOf<CommentData>()

    override fun getLayoutResId(): Int = R.layout.fragment_comment_list

    override fun initViews() {
    }

    // isPro is passed to the presenter unchanged; only the first load in onActivityCreated passes
    // true.
    private fun loadComments(isPro: Boolean) {
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        params["course_id"] = courseId
        params["course_teacher"] = teacherId
        params["course_jigou"] = jigouId
        params["uid"] = SPUtils.getUid()
        presenter.loadCommentList(params, isPro)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.run {
            // The `?: ""` also covers a key stored with a null value, so the request parameters
            // are never null.
            courseId = getString("COURSEID", "") ?: ""
            teacherId = getString("teacherId", "") ?: ""
            jigouId = getString("jigouId", "") ?: ""
        }
        // initView must run before initListener, because initListener uses the lateinit
        // commentListAdapter.
        initView()
        initListener()
        loadComments(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNumListener) {
            numListener = context
        }
    }

    private fun finishRefreshAndLoad() {
        srlRefresh?.run {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        ++page
        loadComments(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        loadComments(false)
    }

    private fun initListener() {
        srlRefresh?.setOnRefreshLoadmoreListener(this)
        commentListAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivCommentImage) {
                // The adapter position indexes the same `comments` list; when user_data is null,
                // the tap does nothing.
                comments[position].user_data?.run {
                    (ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?)?.handleFocusLink(
                        activity,
                        action ?: "",
                        action_id ?: "",
                        action_text ?: ""
                    )
                }
            }
        }
    }

    // Reloads the comment list from the first page
    override fun onCommentChanged() {
        super.onCommentChanged()
        onRefresh(srlRefresh)
    }

    override fun onRefreshFinish() {
        super.onRefreshFinish()
        // Both spinners are ended, because either a refresh or a load-more may be the one in
        // progress.
        finishRefreshAndLoad()
    }

    override fun onCommentListLoaded(rsp: NetCourseCommentListRsp) {
        super.onCommentListLoaded(rsp)
        // Only a refresh result replaces the list; load-more results are appended after the
        // existing rows.
        if (refreshing) {
            comments.clear()
        }
        rsp.comment_data?.run {
            comments.addAll(this)
        }
        commentListAdapter.notifyDataSetChanged()
        // A non-empty page re-enables load-more, for example after an earlier end. A null or empty
        // page, such as an empty page 3, shows the no-more-data footer.
        if (!rsp.comment_data.isNullOrEmpty()) {
            srlRefresh.resetNoMoreData()
        } else {
            srlRefresh.finishLoadmoreWithNoMoreData()
        }
        finishRefreshAndLoad()
        // A missing count is reported as "0".
        numListener?.onCommentCountChanged(rsp.comment_count ?: "0")
    }

    override fun createPresenter() {
        presenter = NetCourseVideoPresenter()
    }

    override fun onCommentSelected() {
        // When the fragment is not attached to an activity, the refresh is skipped.
        if (activity == null) {
            return
        }
        onRefresh(srlRefresh)
    }

    interface OnNumListener {
        fun onCommentCountChanged(count: String)
    }

    private fun initView() {
        commentListAdapter = NetCourseCommentListAdapter(R.layout.item_net_course_comment_list, comments)
        commentListAdapter.setShowCourseSource(arguments?.getBoolean("mShowSource", false) ?: false)
        rvList?.run {
            adapter = commentListAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }
}
