/*
 * Shows a searchable, paged list of courses. The keyboard search action stores the typed text in
 * the presenter, resets page to 1 and requests results. Pull-to-refresh reloads page 1, and
 * load-more requests the next page. The presenter calls back showSearchResult, which replaces the
 * list on page 1 and appends on later pages; it toggles the no-data view only on page 1. A row
 * click hands the item's action fields to FocusLink. The presenter's page and seachText are state
 * shared by both sides, so they must be set before each getList call.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.CourseData2
import com.lornenex.module.coach.model.NewJgSeachRsp
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachSearchBinding
import com.lornenex.sporteducation.databinding.ItemJgCourseSinglePicCourseBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout

class JgSachJgActivity : BaseDataBindActivity<ActivityCoachSearchBinding, JgSachJgActivityView, JgSachJgActivityPresenter>(), JgSachJgActivityView {
    //数据列表
    private val courseList: MutableList<CourseData2> = mutableListOf()

    private val adapter: BaseBindingRecyclerViewAdapter<CourseData2, ItemJgCourseSinglePicCourseBinding> = SimpDataBindingAdapter<CourseData2, ItemJgCourseSinglePicCourseBinding>(
        R.layout.item_jg_course_single_pic_course,
        { holder, bean, pos, _ ->
            holder.courseData = bean
            // The title text comes from StringFormatUtil given the course title, the presenter's
            // current search text and a color resource, so rows bound after a new search use the
            // new text.
            holder.courseTitle.text = StringFormatUtil(this, bean.course_title, presenter.seachText, com.lornenex.gdmap.R.color.appbuttomColor).result
        }).setClickLin { view, position ->
        FocusLink.handleAction(this, position.action, position.action_id, position.action_text)
    }

    /**
     * 点击事件 - 扫一扫
     */
    private fun onScanClick(view: View) {
        startScanActivity()
    }

    private fun onRefresh(layout: RefreshLayout) {
        // The refresh indicator is finished straight away, not when the response arrives.
        layout.finishRefresh()
        presenter.apply {
            page = 1
            getList()
        }
    }

    private fun onLoadMore(layout: RefreshLayout) {
        layout.finishLoadmore()
        presenter.apply {
            // Page is advanced before the request, so showSearchResult appends the response
            // instead of replacing the list.
            page += 1
            getList()
        }
    }

    override fun showSearchResult(it: NewJgSeachRsp) {
        if (presenter.page == 1) {
            // A null course_data also counts as empty here, because null == false is false, so the
            // no-data view is shown.
            if (it.course_data?.isEmpty() == false)
                binding.nodata.gone()
            else binding.nodata.show()
            courseList.clear()
        }
        // On later pages a null course_data adds nothing, but the adapter is still notified.
        it.course_data?.let { it1 -> courseList.addAll(it1) }
        adapter.notifyDataSetChanged()
    }

    /*软键盘搜索*/
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            // IME_NULL covers Enter with no IME action. Both start a new search from page 1 and
            // return true to consume the event; other actions return false.
            EditorInfo.IME_NULL, EditorInfo.IME_ACTION_SEARCH -> {
                presenter.apply {
                    seachText = binding.tvSearch.text.toString()
                    page = 1
                    getList()
                }
                return true
            }
        }
        return false
    }

    override fun createPresenter() {
        presenter = JgSachJgActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_search

    override fun initViews() {
        binding.apply {
            imgTosan.setOnClickListener {
                onScanClick(it)
            }
            // The adapter receives courseList here, and showSearchResult later changes that list
            // before notifying the adapter.
            adapter.setNewData(courseList)
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(this@JgSachJgActivity)
            srlRefresh.setOnRefreshListener {
                onRefresh(it)
            }
            srlRefresh.setOnLoadmoreListener {
                onLoadMore(it)
            }
        }

        binding.tvSearch.setOnEditorActionListener(::onSearchAction)
    }
}
