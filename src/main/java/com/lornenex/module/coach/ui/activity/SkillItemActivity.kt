/*
 * Shows a four-column grid of skill items and decides what a tap does from the extras that
 * launched the activity. initViews sets up the title bar and, for a sparring launch, tags the
 * presenter's source. It then builds the adapter and only after that asks the presenter to load
 * skills. The result comes back through showSkillItem, which appends it to the grid.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.coach.adapter.SkillItemAdapter
import com.lornenex.module.coach.jigou.activity.JgNewZhuanXiangActivity
import com.lornenex.module.coach.model.CoachClassificationRsp
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.module.jg_newCourse.startCoachClassificationActivity
import com.lornenex.sporteducation.R
import com.lornenex.gdmap.R as GdmapR

class SkillItemActivity : RootActivity<CoachSpecialView, CoachCoachSpecialPresenter>(),
    CoachSpecialView {

    private lateinit var mSkillItemAdapter: SkillItemAdapter

    override fun createPresenter() {
        this.presenter = CoachCoachSpecialPresenter()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_skill_item
    }

    override fun initViews() {
        initTitleBarListener(findViewById<TitleBar>(GdmapR.id.titleBar))
        noStatusImmersionBar(false, true)
        if (intent.hasExtra("peilian")) {
            presenter.setSource("Sparring_Search")
        }
        // initView must run before initData, because a skill result arriving before the lateinit
        // adapter is assigned would throw.
        initView()
        initData()
    }

    private fun initData() {
        presenter.loadSkills()
    }

    private fun initView() {
        mSkillItemAdapter = SkillItemAdapter(R.layout.item_coach_motor_skills_item)
        // The extras are checked in a fixed order and the first match wins. For example, a launch
        // carrying both needback and more returns a result and never opens
        // JgNewZhuanXiangActivity.
        mSkillItemAdapter.setOnItemClickListener { adapter, view, i ->
            mSkillItemAdapter.getItem(i)?.let {
                if (intent.hasExtra("needback")) {
                    // Hands the tapped item's item value back to the caller under result code 1000
                    // and closes.
                    setResult(1000, Intent().putExtra("item", it.item))
                    finish()
                } else if (intent.hasExtra("more")) {
                    // This local intent shadows the activity's own intent inside this branch.
                    val intent = Intent(this, JgNewZhuanXiangActivity::class.java)
                    intent.putExtra("item", it.item)
                    startActivityForResult(intent, 1000)

                } else if (intent.hasExtra("peilian")) {
                    // sparring search: selecting an item does not navigate
                } else if (intent.hasExtra("newjg")) {
                    // A null item is passed on as an empty string.
                    startCoachClassificationActivity(it.item ?: "")
                } else {
                    openClassification(it.item ?: "")
                }
            }
        }
        findViewById<RecyclerView>(GdmapR.id.rvList).apply {
            adapter = mSkillItemAdapter
            layoutManager = GridLayoutManager(activity, 4)
        }
    }

    /**
     * These overrides, except showSkillItem, only delegate to the parent view behaviour.
     */
    override fun showClassification(rsp: CoachClassificationRsp) {
        super.showClassification(rsp)
    }

    override fun showCourseData(list: List<CourseDataList>?) {
        super.showCourseData(list)
    }

    override fun showCourseListIndex(rsp: CoachCourseListIndexRsp) {
        super.showCourseListIndex(rsp)
    }

    override fun showEmpty() {
        super.showEmpty()
    }

    override fun showSkillItem(rsp: SkillItemRsp) {
        super.showSkillItem(rsp)
        rsp.item_data?.let {
            // addData appends, so repeated responses accumulate in the grid. A null item_data adds
            // nothing.
            mSkillItemAdapter.addData(it)
        }
    }
}
