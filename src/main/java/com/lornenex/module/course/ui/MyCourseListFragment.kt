/*
 * Shows a paged list of courses for one status and target user, loaded through
 * CourseListPresenter, which calls back into the CourseListView methods here. The first visibility
 * sends the first request and builds the list. Each later visibility reloads from page 1.
 * Responses accumulate in courseList, and the adapter is built on that same list, so every change
 * to it is followed by notifyDataSetChanged. Tapping a status toggle records the row position so
 * that showListLoading can drop that row. Share data from each response goes to the host activity
 * through FragmentInteraction.
 */
package com.lornenex.module.course.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.course.adapter.MyCourseListAdapter
import com.lornenex.module.course.model.CourseListData
import com.lornenex.module.course.model.CourseListRsp
import com.lornenex.module.course.presenter.CourseListPresenter
import com.lornenex.module.course.view.CourseListView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_course_list.*

class MyCourseListFragment : BaseLazyFragment<CourseListView, CourseListPresenter>(), CourseListView,
    OnRefreshLoadmoreListener {

    private var adapter: MyCourseListAdapter? = null

    private val courseList = mutableListOf<CourseListData>()

    // Page number sent with each request, starting at 1: refresh resets it to 1 and load-more adds
    // one.
    private var page = 1

    // Stays at -1 until a status toggle is tapped, and keeps the last tapped row after that row is
    // removed.
    private var selectedPosition = -1

    // Holds the status opposite to this tab's own, for the toggle request: a "Y" tab sends "N" and
    // an "N" tab sends "Y".
    private var productStatus = ""

    private var listener: FragmentInteraction? = null


    companion object {
        /**
         * Status and user id are stored as arguments, and every method reads them back from there.
         */
        fun newInstance(product_status: String,toUid : String): MyCourseListFragment {
            val fragment = MyCourseListFragment()
            val bundle = Bundle().apply {
                putString("touid",toUid)
                putString("product_status" , product_status)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter() {
        presenter = CourseListPresenter()
    }

    // The request goes out before initView creates the adapter, so a fast response fills
    // courseList and the adapter shows it once built.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initRequest(true)
        initView()
    }

    // Every return to this page clears the list and reloads it from page 1.
    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh(srl_my_course_list)
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_list
    }

    override fun showListLoading() {
        // Only acts after a toggle. For example, tapping the toggle on row 2 removes index 2 from
        // this tab.
        if(selectedPosition >= 0){
            courseList.removeAt(selectedPosition)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun hideListLoading() {
        updateLayoutState()
    }

    // Appends instead of replacing, because onRefresh has already cleared the list. A null or
    // empty page disables load-more, and any non-empty page enables it again.
    override fun showCourseList(rsp: CourseListRsp) {
        listener?.onShareDataReceived(rsp.share_data)
        val newCourseList = rsp.course_data
        if (newCourseList != null) {
            courseList.addAll(newCourseList)
        }

        if (newCourseList != null && newCourseList.isNotEmpty()) {
            srl_my_course_list.resetNoMoreData()
        } else {
            srl_my_course_list.finishLoadmoreWithNoMoreData()
        }

        updateLayoutState()
        adapter?.notifyDataSetChanged()
    }

    override fun refreshCourseList() {
        srl_my_course_list.finishLoadmoreWithNoMoreData()
        updateLayoutState()
    }


    private fun initRequest(isPro : Boolean) {
        // Nothing is sent when the "touid" argument is missing, and a missing status is sent as an
        // empty string.
        val productStatus = arguments?.getString("product_status")
        arguments?.getString("touid")?.let {
            val paramStr: MutableMap<String, String> = LinkedHashMap()
            paramStr["uid"] = SPUtils.getString2("uid", "")
            paramStr["to_uid"] = it
            paramStr["product_status"] = productStatus ?: ""
            paramStr["page"] = page.toString()
            presenter.loadCourseList(paramStr,isPro)
        }
    }

    private fun initView() {
        //初始化刷新部件
        srl_my_course_list?.setOnRefreshLoadmoreListener(this)
        //列表部分逻辑处理
        adapter = MyCourseListAdapter(R.layout.item_course_lists, courseList)
        rv_my_course_list.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        }

        adapter?.also {
            // The adapter receives this tab's status only when the argument is present.
            arguments?.getString("product_status")?.let { it1 -> it.setProductStatus(it1) }
        }

        throw_layout.setRetryListener {
            initRequest(true)
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (courseList.size <= 0) return@setOnItemChildClickListener
            when(view.id) {
                R.id.rl_item_click -> {
                    activity?.let { it.startCourseCommoditiesActivity(courseList[position].product_id) }
                }
                R.id.tv_change_status_my_course -> {
                    // Remembered so that showListLoading can remove this row.
                    selectedPosition = position
                    //上下架操作
                    arguments?.getString("product_status")?.let { status ->
                        when(status){
                            "Y" -> productStatus = "N"
                            "N" -> productStatus = "Y"
                        }

                        val paramStr : MutableMap<String, String> = LinkedHashMap()
                        paramStr["uid"] = SPUtils.getString2("uid","")
                        paramStr["product_status"] = productStatus
                        paramStr["product_id"] = courseList[position].product_id

                        presenter.loadCourseListItems(paramStr,true)
                    }

                }
                R.id.tv_update_my_course_list -> {
                    activity?.let { it.startCourseUpdate(courseList[position].product_id, arguments?.getString("product_status")) }
                }
            }
        }

        // An empty handler, so a tap on the row body itself does nothing.
        adapter?.setOnItemClickListener { _, _, _ -> }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement FragmentInteraction receive share data.
        if (context is FragmentInteraction) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that responses arriving after detach are not passed to the old activity.
        listener = null
    }


    // Ends both the refresh and the load-more indicators, then passes the item count so an empty
    // list gets its own layout.
    private fun updateLayoutState(){
        srl_my_course_list.finishLoadmore()
        srl_my_course_list.finishRefresh()
        //处理数据为空时的页面展示
        ThrowLayoutUtils.showLayout(throw_layout,srl_my_course_list,courseList.size)
    }


    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is increased before the request, so a load-more from page 1 asks for page 2.
        page++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Clears the list and notifies the adapter first, so it never reads removed items, then
        // restarts at page 1.
        courseList.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        initRequest(false)
    }

    interface FragmentInteraction {
        fun onShareDataReceived(shareData: ShareBean)
    }

}
