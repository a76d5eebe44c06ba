/*
 * Shows a course's detail as a list, acting as the view for JgMyCourseBugDetailActivityPresenter.
 * The "id" and "type" intent extras become the presenter's course_id and this viewType, which is
 * sent back as the request's source. Rows are bound through JgMyCourseSendFragment.bindSendLayout.
 * Page 1 replaces the title and list, and later pages only extend the first course's
 * baoming_count_data.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.coach.jigou.fragment.JgMyCourseSendFragment
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.JgMyCourseDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgCourseSenddetailBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseSendBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class JgMyCourseSendDetailActivity : BaseDataBindActivity<ActivityNewjgCourseSenddetailBinding, JgMyCourseBugDetailActivityView, JgMyCourseBugDetailActivityPresenter>(),
    JgMyCourseBugDetailActivityView {


    override fun createPresenter() {
        presenter = JgMyCourseBugDetailActivityPresenter()
    }

    /**
     * Passed both to the request's source parameter and to bindSendLayout for every row, so both
     * use the same type.
     */
    var viewType = 1
    override fun getCoachViewType()=viewType
    /**
     * Each row reuses the send layout binding, then hides tvtoDetail. When SPUtils.isRole2 is
     * true, it swaps tvMoney for tvMoney2.
     */
    private val adapter = SimpDataBindingAdapter<JgCoachCourse, LayoutNewjgCourseSendBinding>(R.layout.layout_newjg_course_send) { binding, item, position, adapter ->
        val itemBinding = JgMyCourseSendFragment.bindSendLayout(
            binding,
            item,
            position,
            adapter,
            viewType
        )
        itemBinding.tvtoDetail.gone()
        if (SPUtils.isRole2()) {
            itemBinding.tvMoney2.show()
            itemBinding.tvMoney.gone()
        }
    }.setClickLin { view, item, adapter ->
        when (view.id) {
            R.id.courseRoot -> {
                // Forwards the row's action, action_id and action_text to FocusLink. Clicks on any
                // other view id are ignored.
                FocusLink.handleAction(this, item.action, item.action_id, item.action_text)
            }
        }
    }


    /**
     * The single backing list, passed again to the adapter after every response.
     */
    private val list = mutableListOf<JgCoachCourse>()
    override fun showCourseDetail(it: JgMyCourseDetailRsp) {
        // presenter.page is read when the response arrives, not when it was requested. A null
        // jg_coach_course_list leaves the list empty.
        if (presenter.page == 1) {
            binding.titleBar.titleView.text = it.title
            list.clear()
            it.jg_coach_course_list?.let { it1 -> list.addAll(it1) }
        } else {
            // Only the first returned course's baoming_count_data is appended to the first
            // existing course's list. For example, with list [A, B] and response [A2, B2], A gains
            // A2's entries and B2 is dropped. If either side is null, nothing changes.
            list.firstOrNull()?.baoming_count_data?.let { countData ->
                it.jg_coach_course_list?.firstOrNull()?.baoming_count_data?.let { it1 ->
                    countData.addAll(it1)
                }
            }
        }

        adapter.setNewData(list)
    }

    override fun getLayoutResId() = R.layout.activity_newjg_course_senddetail

    override fun initViews() {
        // A missing "id" extra becomes an empty course_id.
        presenter.course_id = intent.getStringExtra("id") ?: ""
        viewType=intent.getIntExtra("type",1)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // The first callback restarts at page 1. The second advances page, so its response is
        // merged instead of replacing the list.
        binding.sl.setLin({
            presenter.page = 1
            presenter.loadDetail()
        }, {
            presenter.page++
            presenter.loadDetail()
        })
    }


}
