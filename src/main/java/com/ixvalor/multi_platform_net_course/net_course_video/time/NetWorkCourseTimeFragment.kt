/*
 * Shows a course's lesson-time list in a pull-to-refresh RecyclerView and tracks which row is
 * playing and which row is checked. It does not load data itself. Refresh and load-more gestures
 * call refreshCallback.refreshPage with the current page, and the host reports back through
 * onTimeListLoaded or onTimeListFailed. timeItems is the list the adapter renders. page advances
 * only after a successful load, and a page 1 load replaces the list and resets the selection.
 * Holders get the click callback and this fragment through extraparams, so
 * setVideoItemClickCallback must run before initViews for holders to receive it.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.ChangeTimeItemTitleCallback
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseTimeItemBean
import com.ixvalor.multi_platform_net_course.net_course_video.TimeListDataFail
import com.ixvalor.multi_platform_net_course.net_course_video.TimeListDataSuccess
import com.ixvalor.multi_platform_net_course.net_course_video.TimeRefreshDataCallback
import com.ixvalor.multi_platform_net_course.net_course_video.VideoItemClickCallback
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_net_work_course_time.*

/**
 * 网课视屏时间列表
 */
open class NetWorkCourseTimeFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>(), ChangeTimeItemTitleCallback {

  // The list handed to the adapter. Rows are changed in place here and then announced with notify
  // calls.
  private val timeItems: ArrayList<NetCourseTimeItemBean> = ArrayList()
  // Shared with the holders through the adapter. Each successful load also writes isFreeCourse and
  // isOpenCourse into it.
  private val extraparams: MutableMap<String, Any> = LinkedHashMap()
  // The page the next request asks for. A refresh resets it to 1, and onTimeListLoaded increments
  // it, so load-more asks for the page after the last one loaded.
  private var page: Int = 1 // 默认请求第一页数据
  private var adapter: RecyclerViewAdapter<NetCourseTimeItemBean>? = null
  private var refreshCallback: TimeRefreshDataCallback? = null // 数据刷新事件回调
  private var videoClickCallback: VideoItemClickCallback? = null // 播放视屏时间表的点击事件
  // Index of the row whose isCheck is true. A page 1 load resets it to 0, matching the first row
  // it checks.
  private var checkedPosition = 0

  override fun createPresenter() {
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_net_work_course_time
  }

  override fun initViews() {
    setupRefreshLayout() // 设置下拉刷新上啦加载
    setupRecyclerView() // 设置jrecyclerview
  }

  /**
   * 初始化recyclerview
   */
  private fun setupRecyclerView() {
    val recyclerView = rv_course_time_list

    // Added only if the callback was set before this runs, because setVideoItemClickCallback never
    // writes to extraparams.
    if (videoClickCallback != null) {
      extraparams.put("mVideoClickCallback", videoClickCallback!!)
    }
    // Lets holders report title taps back to onChangeTimeItemTitle.
    extraparams.put("mChangeTimeitemTitleCallback", this)
    adapter = RecyclerViewAdapter<NetCourseTimeItemBean>(this, recyclerView, timeItems, extraparams)
    // 85: 时间条目的视图类型
    adapter!!.registerViewHolder(85, NetCourseTimeItemHolder::class.java)

    recyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
    recyclerView.setAdapter(adapter)
  }


  fun setRefreshCallback(refreshCallback: TimeRefreshDataCallback) {
    this.refreshCallback = refreshCallback
  }

  /**
   * 播放点击事件回调
   */
  fun setVideoItemClickCallback(videoClickCallback: VideoItemClickCallback) {

    this.videoClickCallback = videoClickCallback
  }

  private fun setupRefreshLayout() {
    //刷新的监听 （就是执行刷新操作）
    refresh_course_time_list.setOnRefreshListener({this.onRefreshPage(it)})
    refresh_course_time_list.setOnLoadmoreListener({this.onLoadMorePage(it)}) // 加载更多的监听

  }

  private fun onRefreshPage(refreshLayout: RefreshLayout) {
    // Restarts at the first page, so the response replaces the list instead of appending to it.
    page = 1
    if (refreshCallback != null)
      refreshCallback!!.refreshPage(page)
  }


  private fun onLoadMorePage(refreshLayout: RefreshLayout) {
    // page is not advanced here because it already points past the last loaded page; for example,
    // after the first load it is 2, so load-more requests page 2.
    if (refreshCallback != null)
      refreshCallback!!.refreshPage(page)
    // Closes the load-more indicator after 2000 ms whether or not a response has come back; the
    // result handlers may close it sooner.
    refresh_course_time_list.finishLoadmore(2000)
  }


  /**
   * 处理时间表 改变播放状态
   */
  fun updatePlayingItem(prePosition: Int, currPosition: Int, isPrePlay: Boolean) {

    // Negative indices make this a no-op. If both positions are the same, that row's playing flag
    // is toggled, so tapping playing row 3 again stops it. Otherwise the previous row is cleared,
    // and the current row is marked only when isPrePlay is false.
    if (prePosition >= 0 && currPosition >= 0) {
      if (prePosition == currPosition) { //同一个视屏
        timeItems.get(currPosition).isCurrPlay = !timeItems.get(currPosition).isCurrPlay
        adapter?.notifyItemChanged(currPosition)
      } else {
        if (prePosition != -1) {
          timeItems.get(prePosition).isCurrPlay = false //前一个视屏
          adapter?.notifyItemChanged(prePosition)
        }
        if (!isPrePlay) { //当前条目为播放状态
          timeItems.get(currPosition).isCurrPlay = true
          adapter?.notifyItemChanged(currPosition)
        }

      }
    }
  }

  /**
   * 获取指定位置的条目
   */
  fun getTimeItem(position: Int): NetCourseTimeItemBean? {
    val count = timeItems.size
    // Returns null for an empty list or an index out of range, instead of throwing.
    if (position >= 0 && count > 0 && position < count) {
      return timeItems.get(position)
    }
    return null
  }

  /**
   * 错误结果
   */
  fun onTimeListFailed(bean: TimeListDataFail) {
    // The ?. calls skip the work when the layout view is no longer available.
    refresh_course_time_list?.finishRefresh()
    refresh_course_time_list?.finishLoadmore()
  }

  /**
   * 请求成功
   */
  fun onTimeListLoaded(bean: TimeListDataSuccess) {
    refresh_course_time_list?.finishRefresh()
    refresh_course_time_list?.finishLoadmore()
    // The flags are stored before notifyDataSetChanged, so holders rebound afterwards read the
    // latest values.
    extraparams.put("isFreeCourse", bean.isFreeCourse)
    extraparams.put("isOpenCourse", bean.isOpenCourse)
    // A page 1 response replaces the rows and the selection; later pages are appended.
    if (page == 1) {
      timeItems.clear()
      checkedPosition = 0
    }
    val course_hour_data = bean.course_hour_data
    if (page == 1 && course_hour_data.isNotEmpty()) {
      course_hour_data.get(0).isCheck = true //默认选中第一个
    }
    timeItems.addAll(course_hour_data)
    // Moves to the next page only after success; for example, a page 1 load leaves page at 2.
    ++page
    if (refresh_course_time_list != null)
      adapter?.notifyDataSetChanged()
  }

  override fun onChangeTimeItemTitle(position: Int) {
    // Tapping the row that is already checked does nothing. Otherwise the old and new rows are
    // both redrawn and the checked index moves.
    if (position == checkedPosition)
      return
    timeItems.get(checkedPosition).isCheck = false
    timeItems.get(position).isCheck = true
    adapter?.notifyItemChanged(checkedPosition)
    adapter?.notifyItemChanged(position)
    checkedPosition = position

  }

  companion object {

    fun newInstance(): NetWorkCourseTimeFragment {
      return NetWorkCourseTimeFragment()
    }
  }

}
