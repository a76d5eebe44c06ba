/*
 * Shows a coach's yearly course records in a pull-to-refresh list, with three hour summaries above
 * it, driven by CoachSpacePeixunActivityPresenter. initViews hands the target user id to the
 * presenter and wires refresh to presenter.onCreate, whose response comes back through
 * showCourseInfo. The adapter reads presenter.isSelfUser when each row binds, so rows viewed on
 * another user's page are rewritten in place.
 */
package com.lornenex.module.coach.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.PeiXunRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCoachSpacePeixunBinding
import com.lornenex.sporteducation.databinding.LayoutCoachPeixunItemBinding
import com.lornenex.sporteducation.focuslink.actionLink
import java.util.Collections
import java.util.IdentityHashMap

class CoachSpacePeixunActivity :
    BaseDataBindActivity<AcCoachSpacePeixunBinding, CoachSpacePeixunActivityView, CoachSpacePeixunActivityPresenter>(),
    CoachSpacePeixunActivityView {
    /**
     * Items already rewritten for another user's page, kept by reference so that rebinding the
     * same object repeats the change after its study_status has become "Y".
     */
    private val rewrittenItems: MutableSet<PeiXunRsp.CourseData> = Collections.newSetFromMap(IdentityHashMap())
    val adapter: BaseBindingRecyclerViewAdapter<PeiXunRsp.CourseData, LayoutCoachPeixunItemBinding> by lazy {
        SimpDataBindingAdapter<PeiXunRsp.CourseData, LayoutCoachPeixunItemBinding>(R.layout.layout_coach_peixun_item,
            { dataBinding, item1, _, _ ->
                dataBinding.tvKeshi.show()
                // The label is shown and the text size reset on every bind because row views are
                // recycled; otherwise a row that once held a rewritten item would keep the hidden
                // label and the 15f size.
                dataBinding.classHours.textSize = 20f
                if (!presenter.isSelfUser) {
                    //他人个人中心显示
                    if (item1.study_status == "N" || item1 in rewrittenItems) {
                        rewrittenItems.add(item1)
                        item1.class_hours = item1.study_desc
                        dataBinding.tvKeshi.gone()
                        dataBinding.classHours.textSize = 15f
                    }
                    item1.study_status = "Y"
                }
                dataBinding.courseData = item1
                // finishedLabel is set only when progress is non-null, built from progress and
                // progress_desc in appbuttomColor.
                item1.progress?.let {
                    dataBinding.finishedLabel.text = StringFormatUtil(
                        this,
                        it,
                        item1.progress_desc,
                        com.lornenex.gdmap.R.color.appbuttomColor
                    ).result
                }
                // Tapping studyDesc or the whole row opens the same actionLink target from the
                // item's action fields.
                dataBinding.studyDesc.setOnClickListener {
                    actionLink(
                        item1.action,
                        item1.action_id,
                        item1.action_text
                    )
                }
            }).setClickLin { view, item1 ->
            actionLink(
                item1.action, item1.action_id, item1.action_text
            )
        }
    }

    /**
     * Replaces the list only when course_data is present, then fills the hour slots by index; a
     * missing list or entry blanks that slot, so a two-entry list leaves slot 3 empty.
     */
    override fun showCourseInfo(it: PeiXunRsp) {
        it.course_data?.let { l -> adapter.setNewData(l) }
        val d1 = it.course_hour_data?.getOrNull(0)
        binding.hours1Num.text = d1?.num ?: ""
        binding.hours1Name.text = d1?.name ?: ""
        val d2 = it.course_hour_data?.getOrNull(1)
        binding.hours2Num.text = d2?.num ?: ""
        binding.hours2Name.text = d2?.name ?: ""
        val d3 = it.course_hour_data?.getOrNull(2)
        binding.hours3Num.text = d3?.num ?: ""
        binding.hours3Name.text = d3?.name ?: ""
    }

    override fun getLayoutResId(): Int = R.layout.ac_coach_space_peixun

    override fun createPresenter() {
        presenter = CoachSpacePeixunActivityPresenter()
    }

    override fun initViews() {
        // A missing extra gives an empty id, replacing the presenter's default.
        presenter.touid = intent.getStringExtra("touid") ?: ""
        binding.allList.let { all ->
            all.recyclerView.layoutManager = LinearLayoutManager(this)
            // The first callback re-runs the request; the second is empty, and load-more is turned
            // off.
            all.sl.setLin({
                presenter.onCreate()
            }, {})
            all.sl.setEnableLoadmore(false)
            all.recyclerView.adapter = adapter
            // lyTop must leave container first, because a view that still has a parent cannot be
            // added to another.
            binding.container.removeView(binding.lyTop)
            all.frameLayout.addView(binding.lyTop)
        }
    }
}
