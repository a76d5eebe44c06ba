/*
 * Shows a four-column grid of people fetched page by page, in one of two modes chosen from the
 * launching intent. An "id" extra sets the presenter up for the huati_guanzhu_list request;
 * otherwise a "coach_uid" extra sets it up for coach_student_information. The activity creates the
 * presenter, which registers as a lifecycle observer and requests the first page on ON_CREATE.
 * initViews fills the presenter's shared params map, which every request sends. Pull-to-refresh
 * and load-more move the presenter's page counter, and showStudentPhotos reads that counter to
 * replace or append rows.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.lornenex.baselib.widget.common.ThrowLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.common.gone
import com.lornenex.common.setClick
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.model.CoachCourseDetailBean.CourseMiddleTwoData.StaudentData
import com.lornenex.sporteducation.databinding.ActivityCoachStudentPhotosBinding
import com.lornenex.sporteducation.focuslink.FocusLink

@Route(path = "/coach/CoachPhotos")
class CoachStudentPhotosActivity :
    RootActivity<CoachStudentPhotosView, CoachStudentPhotosPresenter>(), CoachStudentPhotosView {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?) = super<RootActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) = super<RootActivity>.showNullMessageLayout(retryListener)

    private val adapter = CoachStudentPhotosAdapter()
    /**
     * Set in getContextView; every other method here reads it, so the view must be inflated first.
     */
    lateinit var binding: ActivityCoachStudentPhotosBinding

    /**
     * On page 1 a null or empty list clears the adapter's rows, shows the no-data layout and
     * returns. On later pages an empty list just appends nothing.
     */
    override fun showStudentPhotos(students: MutableList<StaudentData>?) {
        if (presenter!!.page == 1) {
            if (students == null || students.isEmpty()) {
                adapter.setNewData(mutableListOf())
                binding.noDataImage.show()
                binding.refreshLayout.setEnableLoadmore(false)
                return
            }
        }
        // Reached with rows on page 1, or on any later page; a null list on a later page leaves
        // the rows as they are.
        binding.noDataImage.gone()
        if (students != null)
            if (presenter!!.page == 1) {
                adapter!!.setNewData(students)
            } else {
                adapter!!.addData(students)
            }
    }

    override fun showTitle(title: String) {
        binding.titleBar.setTitle(title)
    }

    override fun createPresenter() {
        presenter = CoachStudentPhotosPresenter();
        // As an observer the presenter gets ON_CREATE, and its onCreate sends the first request
        // with whatever params are in the map at that point.
        lifecycle.addObserver(presenter!!)
    }

    override fun getContextView(): View {
        binding = ActivityCoachStudentPhotosBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        adapter.setClickLin { view, data ->
            FocusLink.handleAction(this, data.action, data.action_id, "")
        }
        binding.titleBar.setClick({
            finish()
        })
        binding.refreshLayout.setLin({
            presenter!!.page = 1
            // Page 1 with no rows turns load-more off, so a refresh has to turn it back on.
            binding.refreshLayout.setEnableLoadmore(true)
            presenter!!.loadPhoto()
        }, {
            presenter!!.page += 1
            presenter!!.loadPhoto()
        })
        var id = intent.getStringExtra("id")
        // With an id, the huati_id setup is used and the early return skips the coach setup; with
        // neither extra, the params hold only the page.
        if (id != null && id!="") {
            presenter!!.getParams()["huati_id"] = id
            presenter!!.getParams()["a"] = "huati_guanzhu_list"
            presenter!!.getParams()["c"] = "coach2"
            binding.titleBar.setTitle("关注列表")
            return
        }

        var coachId = intent.getStringExtra("coach_uid")
        var courseId = intent.getStringExtra("course_id")
        // A missing course_id is sent as an empty value instead of being left out.
        if (courseId==null) courseId=""
        if (coachId != null&&coachId!="") {
            presenter!!.getParams()["coach_uid"]=coachId
            presenter!!.getParams()["course_id"] = courseId
            presenter!!.getParams()["a"] = "coach_student_information"
            presenter!!.getParams()["c"] = "CoachCourse"
            binding.titleBar.setTitle("学员列表")
        }

    }
}
