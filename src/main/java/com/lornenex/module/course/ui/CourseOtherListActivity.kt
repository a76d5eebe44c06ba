/*
 * Lists the courses of the user whose id arrives in the touid extra, in a one-column grid with
 * pull-to-refresh and load-more paging. Startup reads the extra, wires the views and requests page
 * 1, and the presenter answers through the CourseListView callbacks. showCourseList appends each
 * returned page to courseList, turns load-more on or off by whether the page was empty, ends the
 * indicators and redraws. Refresh resets page to 1 and clears the list before asking again, while
 * load-more only advances page.
 */
package com.lornenex.module.course.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.gdmap.R
import com.lornenex.module.course.adapter.CourseListAdapter
import com.lornenex.module.course.model.CourseListData
import com.lornenex.module.course.model.CourseListRsp
import com.lornenex.module.course.presenter.CourseListPresenter
import com.lornenex.module.course.view.CourseListView
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_item_course_other_list.*

class CourseOtherListActivity : RootActivity<CourseListView, CourseListPresenter>(),
   CourseListView, OnRefreshLoadmoreListener {
   private var adapter: CourseListAdapter? = null
   private val courseList: MutableList<CourseListData> = arrayListOf()
   private var toUid = ""
   // The first load and pull-to-refresh both send page 1, and each load-more adds one.
   private var page = 1
   private var shareBean: ShareBean? = null

   // Builds the request from the saved uid, toUid, a fixed product_status of Y and the current
   // page, so page must be set before this is called; isPro goes to the presenter unchanged.
   private fun initData(isPro: Boolean) {
      val params = linkedMapOf<String, String>().apply {
         put("uid", SPUtils.getString2("uid", ""))
         put("to_uid", toUid)
         put("product_status", "Y")
         put("page", page.toString())
      }
      presenter.loadCourseList(params, isPro)
   }

   private fun initView() {
      initGoBack()

      setTitleRightImg(R.mipmap.icon_title_share_black)
      // Tapping share does nothing until a response has supplied share_data.
      enableRightImg { shareBean?.let { ShareUtils.showShareDialog(this, it) } }

      srl_course_list_refresh.setOnRefreshLoadmoreListener(this)

      adapter = CourseListAdapter(com.lornenex.sporteducation.R.layout.item_course_lists, courseList)
      rv_course_list.adapter = adapter
      rv_course_list.layoutManager = GridLayoutManager(this, 1)

      adapter?.setOnItemChildClickListener { _, view, position ->
         if (courseList.size <= 0) return@setOnItemChildClickListener
         when (view.id) {
            com.lornenex.sporteducation.R.id.rl_item_click -> {
               activity?.startCourseCommoditiesActivity(courseList[position].product_id)
            }
         }
      }

      // Retry repeats the request for the current page with true, as the first load does.
      throw_layout.setRetryListener { initData(true) }
   }

   private fun updateLoadState() {
      srl_course_list_refresh.apply {
         finishRefresh()
         finishLoadmore()
         ThrowLayoutUtils.showLayout(
            throw_layout,
            this,
            courseList.size
         )
      }
   }

   override fun hideListLoading() {
      updateLoadState()
   }

   override fun createPresenter() {
      presenter = CourseListPresenter()
   }

   override fun getLayoutResId(): Int {
      return com.lornenex.sporteducation.R.layout.activity_item_course_other_list
   }

   override fun initViews() {
      defaultImmersionBar()
      toUid = intent?.getStringExtra("touid").toString()
      initView()
      initData(true)
   }

   override fun refreshCourseList() {
      updateLoadState()
      // Both indicators end and load-more stays disabled until a later non-empty page resets it.
      srl_course_list_refresh.finishLoadmoreWithNoMoreData()
   }

   override fun showCourseList(rsp: CourseListRsp) {
      shareBean = rsp.share_data
      title = rsp.title
      courseList.addAll(rsp.course_data)

      // A non-empty page re-enables load-more; an empty one marks the end, so if page 4 returns
      // nothing, paging stops there.
      if (!rsp.course_data.isNullOrEmpty()) {
         srl_course_list_refresh.resetNoMoreData()
      } else {
         srl_course_list_refresh.finishLoadmoreWithNoMoreData()
      }

      updateLoadState()
      adapter?.notifyDataSetChanged()
   }

   override fun onLoadmore(refreshlayout: RefreshLayout?) {
      // Two load-mores after the first load make page 3.
      page++
      initData(false)
   }

   override fun onRefresh(refreshlayout: RefreshLayout?) {
      page = 1
      // Clearing and notifying before the request keeps the adapter from showing stale rows while
      // page 1 reloads.
      courseList.clear()
      adapter?.notifyDataSetChanged()
      initData(false)
   }

}
