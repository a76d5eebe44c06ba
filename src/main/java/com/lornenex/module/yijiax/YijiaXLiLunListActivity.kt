/*
 * Shows a refreshable, pageable list of courses with a share button in the title bar. initViews
 * wires up the list and the refresh layout, then starts the first load. The presenter delivers
 * each page through setList. setList replaces the rows and sets the title on page 1, and appends
 * rows on later pages.
 */
package com.lornenex.module.yijiax

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.netCourseNewPage.NetCourseAllTypeList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewBinding
import com.lornenex.sporteducation.utils.ShareUtils

class YijiaXLiLunListActivity :
    BaseDataBindActivity<ActivityOneListBinding, YijiaXLiLunListView, YijiaXLiLunListPresenter>(),
    YijiaXLiLunListView {
    override fun createPresenter() {
        presenter = YijiaXLiLunListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun initViews() {
        binding.titlebar.setRightIcon(R.drawable.ic_fenxiang)
        binding.titlebar.show()
        binding.rvlist.layoutManager = LinearLayoutManager(this)
        binding.rvlist.adapter = adapter
        binding.rvlist.setPadding(dpToPx(6), 0, dpToPx(6), 5)
        // Pull-to-refresh resets presenter.page to 0 before loading; load-more calls loadData with
        // the page left as it is.
        binding.sl.setLin({
            presenter.page = 0
            presenter.loadData()
        }, {
            presenter.loadData()
        })
        presenter.loadData()
    }

    /**
     * Each row is bound by NetCourseAllTypeList.bindItem, with this activity passed in.
     */
    private val adapter = SimpDataBindingAdapter<CourseData, ItemHigherEduCourseListAllNewBinding>(
        R.layout.item_higher_edu_course_list_all_new
    ) { binding, bean, _, _ ->
        NetCourseAllTypeList.bindItem(binding, bean, activity)
    }


    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        ShareUtils.showShareDialog(this, presenter.getShareData())

    }

    override fun setList(list: MutableList<CourseData>?) {
        list?.let {
            // The page is read when the list arrives, so page 1 replaces all rows, clearing those
            // from before a refresh, and takes the title from the presenter.
            if (presenter.page == 1) {
                binding.titlebar.setTitle(presenter.getTitle())
                // The adapter receives a copy of the list, not the caller's instance.
                adapter.setDatas(it.toMutableList())
            } else {
                adapter.addAll(it.toMutableList())
            }
        }
        // A null or empty result calls sl.finishLoadmoreWithNoMoreData() on any page, including the first.
        if (list.isNullOrEmpty()) {
            binding.sl.finishLoadmoreWithNoMoreData()
        }
    }
}
