/*
 * Shows the coaches of the stored uid as a three-column grid above a course fragment. The
 * presenter is registered as a lifecycle observer, loads the coach list on create and calls
 * showCoachTags. That method hides the empty image, mounts the course fragment and hands the tags
 * to the grid adapter. Tapping a coach or the title bar's right button is routed through
 * FocusLink.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.gone
import com.lornenex.module.coach.model.CoachListDataBean
import com.lornenex.module.coach.ui.fragment.UserCourseFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachMyCoachListBinding
import com.lornenex.sporteducation.focuslink.FocusLink

@Route(path = "/coach/MyCoachList")
class CoachMyCoachListActivity :RootActivity<CoachMyCoachListView, CoachMyCoachListPresenter>(),CoachMyCoachListView{
    lateinit var binding: ActivityCoachMyCoachListBinding
    private val adapter = CoachMyCoachListHAdapter()
    lateinit var courses: UserCourseFragment
    override fun createPresenter() {
        presenter = CoachMyCoachListPresenter()
        // Observing the lifecycle is what lets the presenter's ON_CREATE handler start the coach
        // request.
        lifecycle.addObserver(presenter)
    }
    override fun getLayoutResId() = 0
    override fun getContextView(): View {
        binding = ActivityCoachMyCoachListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = GridLayoutManager(this,3)
        // courses must be assigned here before showCoachTags runs, because that method mounts this
        // lateinit fragment.
        courses = UserCourseFragment()
        courses.setToUid(SPUtils.getUid())
        // Each grid item opens its own action, action_id and action_text through FocusLink.
        adapter.setClickLin { _, data ->
            FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            // Until the list response arrives, presenter.action and actionId are still empty
            // strings.
            override fun onRightClick(v: View?) {
                FocusLink.handleAction(
                    this@CoachMyCoachListActivity,
                    presenter.action,
                    presenter.actionId,
                "")
            }

            override fun onTitleClick(v: View?) {

            }

        })

    }
    override fun showCoachTags(
        tagData: MutableList<CoachListDataBean.WdjlData.TagData>
    ) {
        binding.imgNull.gone()
        // commitAllowingStateLoss lets the replace go through even if the response lands after the
        // activity's state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_context,courses,
            "MyCourseFragment").commitAllowingStateLoss()
        // addData appends, so any further call adds tags after the ones already shown.
        adapter.addData(tagData)
    }
}
