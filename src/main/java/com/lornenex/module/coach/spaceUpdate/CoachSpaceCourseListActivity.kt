/*
 * Shows a paged list of recommended courses for the coach whose id arrives in the "id" extra.
 * initViews stores that id on the presenter, sets up the title bar and the RecyclerView, wires
 * pull-to-refresh and load-more, and sends the first request. The presenter answers through
 * showCourseList, which replaces or appends rows according to presenter.page. The right title-bar
 * icon opens a share dialog with the presenter's shareData.
 */
package com.lornenex.module.coach.spaceUpdate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.model.CoachSpaceTuiJianCourseRsp
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.newvip.CoachAdapters
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LyCoachCourseTjItemBinding
import com.lornenex.sporteducation.utils.ShareUtils

class CoachSpaceCourseListActivity :
    BaseDataBindActivity<ActivityOneListBinding, CoachSpaceCourseListView, CoachSpaceCourseListPresenter>(),
    CoachSpaceCourseListView {

    private val courseAdapter: BaseBindingRecyclerViewAdapter<JgCoachCourse, LyCoachCourseTjItemBinding> =
        CoachAdapters.getTuiJianKecheng()

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun showCourseList(rsp: CoachSpaceTuiJianCourseRsp) {
        rsp.coach_course_list?.apply {
            // Page 1 means a first load or a refresh, so the rows are replaced; any later page is
            // appended. A null list leaves the adapter untouched, but the title is still updated.
            if (presenter.page == 1) {
                courseAdapter.setDatas(this.toMutableList())
            } else {
                courseAdapter.addAll(this.toMutableList())
            }
        }
        binding.titlebar.setTitle(rsp.title ?: "")
    }

    override fun createPresenter() {
        presenter = CoachSpaceCourseListPresenter()
    }

    override fun initViews() {
        // A missing extra becomes an empty toUid rather than null.
        presenter.toUid = intent.getStringExtra("id") ?: ""
        binding.titlebar.show()
        binding.titlebar.setLeftIcon(R.drawable.ic_fanhui_hei)
        binding.titlebar.setRightIcon(R.drawable.ic_fenxiang)
        binding.rvlist.run {
            layoutManager = LinearLayoutManager(this@CoachSpaceCourseListActivity)
            adapter = courseAdapter
        }

        // Refresh resets page to 1, and load-more increments the page before requesting. The page
        // therefore already names the page being fetched when showCourseList checks it: after page
        // 1, load-more sets page to 2 and its rows are appended.
        binding.sl.setLin({
            presenter.page = 1
            presenter.getList()
        }, {
            presenter.page++
            presenter.getList()
        })
        presenter.getList()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // presenter.shareData is passed as it stands when the icon is tapped.
        ShareUtils.showShareDialog(this,presenter.shareData)
    }


}
