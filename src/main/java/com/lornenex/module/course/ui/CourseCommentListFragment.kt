/*
 * Shows one product's paged comment list with pull-to-refresh and load-more, and lets users like a
 * comment or, if they own the product, reply to it. Views are wired on the fragment's first
 * visible show, and requests go to CourseCommentListPresenter with the uid read from SPUtils. The
 * presenter calls back through the CourseCommentListView methods here, which change the shared
 * comments list and refresh the adapter. The fields selectedIndex, replyPosition and replyContent
 * carry the target row from a click to the callback that later updates that row.
 */
package com.lornenex.module.course.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.course.adapter.CourseCommentListAdapter
import com.lornenex.module.course.dialog.CourseSendMsgDialog
import com.lornenex.module.course.model.BusinessCommentData
import com.lornenex.module.course.model.CourseCommentListRsp
import com.lornenex.module.course.model.Data
import com.lornenex.module.course.presenter.CourseCommentListPresenter
import com.lornenex.module.course.view.CourseCommentListView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CourseCommentListFragment :
    BaseLazyFragment<CourseCommentListView, CourseCommentListPresenter>(),
    OnRefreshLoadmoreListener, CourseCommentListView {

    companion object {
        /**
         * The three values are saved under argument keys that initRequest and the item click
         * handler read back, so the key strings must stay the same in all three places.
         */
        fun newInstance(type: String, pid: String, uid: String): CourseCommentListFragment {
            val frag = CourseCommentListFragment()
            val bundle = Bundle()
            bundle.putString("comment_type", type)
            bundle.putString("product_id", pid)
            bundle.putString("currentProductUid", uid)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * This same list object is handed to the adapter, so changes made here show after a
     * notifyDataSetChanged call, without building a new adapter.
     */
    private val comments: MutableList<Data> = mutableListOf()

    private var adapter: CourseCommentListAdapter? = null

    /**
     * Set when a like is sent and read later in refreshCommentList, so it always points to the row
     * of the most recent like request.
     */
    private var selectedIndex: Int = 0
    private var page = 1
    /**
     * Stays -1 until the first reply is sent, which stops showCommentLoading from indexing into
     * the list before any reply exists.
     */
    private var replyPosition: Int = -1
    private var replyContent = ""
    /**
     * Built on first use from the host activity, so one dialog is reused for every reply during
     * this fragment's life.
     */
    private val sendMsgDialog by lazy { CourseSendMsgDialog(activity) }

    override fun createPresenter() {
        presenter = CourseCommentListPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_course_comment_list

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).setOnRefreshLoadmoreListener(this)
        // The first load and the retry button pass true, while pull-to-refresh and load-more pass
        // false.
        initRequest(true)
        adapter = CourseCommentListAdapter(R.layout.item_comment_lists_group, comments)
        requireView().findViewById<RecyclerView>(R.id.rv_comment_list).also {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(getActivity(), 1)
        }

        requireView().findViewById<ThrowLayout>(GdmapR.id.throw_layout)
            .setRetryListener {
                initRequest(true)
            }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (comments.size <= 0) return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_star_num -> {
                    selectedIndex = position
                    val params: MutableMap<String, String> = mutableMapOf()
                    params["uid"] = SPUtils.getString2("uid", "")
                    params["comment_id"] = comments[position].comment_id
                    (presenter as CourseCommentListPresenter).submitCommentList(params)
                }

                R.id.iv_cmments_pic -> {
                    val data = comments[position]
                    FocusLink.handleAction(
                        getActivity(),
                        data.user_data.action, data.user_data.action_id,
                        data.user_data.action_text
                    )
                }
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->

            // Only the owner of the product may reply to its comments
            val currentProductUid = arguments?.getString("currentProductUid") ?: ""
            val uid = SPUtils.getString2("uid", "")
            if (!TextUtils.equals(currentProductUid, uid)) return@setOnItemClickListener
            sendMsgDialog.showWithFocus()
            // The listener is replaced on each row click, so a send uses the position of the row
            // that opened the dialog this time.
            sendMsgDialog.setOnSendClickListener(object : CourseSendMsgDialog.onSendClickListener {
                override fun onSend(content: String) {
                    replyContent = content
                    replyPosition = position
                    val params: MutableMap<String, String> = mutableMapOf()
                    params["uid"] = SPUtils.getString2("uid", "")
                    params["comment_id"] = comments[position].comment_id
                    params["comment_content"] = content
                    (presenter as CourseCommentListPresenter).removeComment(params)
                }
            })
        }
    }

    /**
     * showCommentList appends, so the page is reset before a refresh request and the list is
     * cleared when page 1 returns, or old rows would stay ahead of page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initRequest(false)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is raised before the request, so initRequest sends the next page number. For
        // example, after page 1 it asks for page 2.
        page++
        initRequest(false)
    }

    /**
     * Nothing is sent when the fragment has no arguments. Missing product_id or comment_type
     * values are sent as empty strings.
     */
    private fun initRequest(isPro: Boolean) {
        arguments?.apply {
            val params: MutableMap<String, String> = mutableMapOf()
            params["uid"] = SPUtils.getString2("uid", "")
            params["product_id"] = getString("product_id") ?: ""
            params["page"] = page.toString()
            params["comment_type"] = getString("comment_type") ?: ""
            (presenter as CourseCommentListPresenter).loadCommentList(params, isPro)
        }
    }

    override fun showCommentList(rsp: CourseCommentListRsp) {
        if (page == 1) comments.clear()
        if (rsp.list_data != null) {
            comments.addAll(rsp.list_data)
        }
        adapter?.notifyDataSetChanged()
        // A null or empty page marks the footer as having no more data. For example, page 3
        // returning [] leaves the list as it was and stops further load-more.
        if (rsp.list_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).finishLoadmoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).resetNoMoreData()
        }
        updateThrowLayout()
    }

    /**
     * Finishing with no more data also ends any refresh or load-more spinner, because
     * updateThrowLayout finishes both.
     */
    override fun hideCommentLoading() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).finishLoadmoreWithNoMoreData()
        updateThrowLayout()
    }

    override fun showCommentLoading() {
        // Append the merchant's reply to the comment that was replied to
        if (replyPosition >= 0) {
            // The reply list may be null on a comment from the server, so it is created before the
            // first reply is added.
            if (comments[replyPosition].business_comment_data == null) {
                comments[replyPosition].business_comment_data =
                    mutableListOf<BusinessCommentData>()
            }
            comments[replyPosition].business_comment_data.add(
                BusinessCommentData(
                    "商家回复：${replyContent}"
                )
            )
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Adds one to the like count of the row in selectedIndex. For example, a count of "4" becomes
     * "5".
     */
    override fun refreshCommentList() {
        try {
            val comment = comments[selectedIndex]
            comment.comment_ding = (comment.comment_ding.toInt() + 1).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The current comment count is passed to ThrowLayoutUtils to choose what to show. Both refresh
     * and load-more are then finished, whichever of them was running.
     */
    private fun updateThrowLayout() {
        ThrowLayoutUtils.showLayout(
            requireView().findViewById<ThrowLayout>(GdmapR.id.throw_layout),
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list),
            comments.size
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_comment_list).finishRefresh()
    }

}
