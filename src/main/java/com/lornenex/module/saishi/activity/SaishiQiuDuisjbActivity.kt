/*
 * Shows one event's data board: a horizontal row of group chips, six stat tabs and a ranked list
 * of entries. initViews reads the "id" extra into presenter.event_id and wires the adapters and
 * tabs. A tab selection or a chip tap then calls presenter.getPage, and getCurrType reports the
 * selected tab index. Results come back through setPage, which refills the groups and list
 * collections in place and notifies both adapters. Row and team taps hand the entry's action
 * fields to actionLink.
 */
package com.lornenex.module.saishi.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiScdzRsp
import com.lornenex.module.saishi.bean.SaishiShujvbangRep
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiQdsjbBinding
import com.lornenex.sporteducation.databinding.LySaishiQdsjbListBinding
import com.lornenex.sporteducation.databinding.TagCoachCourse5Binding
import com.lornenex.sporteducation.focuslink.actionLink
import com.google.android.material.tabs.TabLayout
import com.noober.background.drawable.DrawableCreator

class SaishiQiuDuisjbActivity :
    BaseDataBindActivity<
            AcSaishiQdsjbBinding,
            SaishiQiuDuisjbActivityView, SaishiQiuDuisjbActivityPresenter
            >(), SaishiQiuDuisjbActivityView {

    // The 4dp corner radius in pixels, shared by both chip backgrounds. It is lazy because
    // converting dp needs the activity's resources.
    val dp4 by lazy { dpToPx(this@SaishiQiuDuisjbActivity, 4).toFloat() }

    // setPage clears and refills these two lists and then calls notifyDataSetChanged, rather than
    // passing new lists to the adapters.
    val groups = mutableListOf<SaishiScdzRsp.EventGroupData>()
    val list = mutableListOf<SaishiDetailRsp.KdxxData.TagData>()

    val groupAdapter: BaseBindingRecyclerViewAdapter<SaishiScdzRsp.EventGroupData, TagCoachCourse5Binding> =
        SimpDataBindingAdapter<SaishiScdzRsp.EventGroupData, TagCoachCourse5Binding>(
        R.layout.tag_coach_course5,
        { binding, data, _, _ ->
            binding.tagText.setTextSize(14f)
            binding.tagText.text = data.event_group_name
            // A selected chip gets a solid red fill and white text; the others get a 1px red
            // outline and red text.
            if (data.isSelect) {
                binding.tagText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#C61F3B"))
                    .setCornersRadius(dp4).build()
                binding.tagText.setTextColor(Color.WHITE)
            } else {
                binding.tagText.background = DrawableCreator.Builder()
                    .setStrokeColor(Color.parseColor("#C61F3B"))
                    .setStrokeWidth(1f)
                    .setCornersRadius(dp4)
                    .build()
                binding.tagText.setTextColor(Color.parseColor("#C61F3B"))
            }
        }
    )
        .setClickLin { view, data, adpter ->
            groups.forEach {
                it.isSelect = false
            }
            data.isSelect = true
            adpter.notifyDataSetChanged()
            presenter.event_group_id = data.event_group_id ?: ""
            presenter.getPage()
        }

    val listAdapter: BaseBindingRecyclerViewAdapter<SaishiDetailRsp.KdxxData.TagData, LySaishiQdsjbListBinding> =
        SimpDataBindingAdapter<SaishiDetailRsp.KdxxData.TagData, LySaishiQdsjbListBinding>(
            R.layout.ly_saishi_qdsjb_list,
            { binding, data, i, adapter ->
                binding.data = data
                // Hides the divider only on the last row. For example, with 5 rows only i == 4
                // hides viewLine.
                if (i == adapter.itemCount - 1) {
                    binding.viewLine.gone()
                } else {
                    binding.viewLine.show()
                }
                // The team area opens the team_* link. A tap elsewhere on the row goes to
                // setClickLin below and opens the entry's own action.
                binding.teamLayout.setOnClickListener {
                    actionLink(
                        data.team_action,
                        data.team_action_id,
                        data.team_action_text
                    )
                }
            }
        ).setClickLin { view, data, adpter ->
            actionLink(data.action, data.action_id, data.action_text)
        }

    override fun createPresenter() {
        presenter = SaishiQiuDuisjbActivityPresenter()
    }

    // Index of the selected tab in the order the tabs are added, so 0 is the first tab and 5 the
    // sixth. TabLayout returns -1 when no tab is selected.
    override fun getCurrType(): Int {
        return binding.tabLayout.selectedTabPosition
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_saishi_qdsjb
    }

    override fun initViews() {
        // A missing extra leaves the event id empty rather than null.
        presenter.event_id = intent.getStringExtra("id") ?: ""
        binding.groupRecycler.adapter = groupAdapter
        binding.groupRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        groupAdapter.setDatas(groups)
        binding.tabLayout.apply {
            addTab(newTab().setText("得分"))
            addTab(newTab().setText("篮板"))
            addTab(newTab().setText("助攻"))
            addTab(newTab().setText("抢断"))
            addTab(newTab().setText("盖帽"))
            addTab(newTab().setText("犯规"))
            // The listener is added after the tabs. TabLayout selects the first tab automatically
            // when it is added, and that selection does not trigger getPage.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    presenter.getPage()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Tapping the current tab again does not reload.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
        binding.listRecycler.layoutManager = LinearLayoutManager(this)
        binding.listRecycler.adapter = listAdapter
        listAdapter.setNewData(list)
    }


    override fun setPage(it: SaishiShujvbangRep) {
        // The screen title follows the response, and an empty string is used when it is null.
        title = it.title ?: ""
        it.event_data?.apply {
            binding.imgPic.load(event_logo ?: "")
            binding.eventNameText.text = event_name
            binding.eventTimeText.text = event_time
        }
        // Null group data keeps the previous groups. Otherwise the requested group is highlighted,
        // or the first group when none matches.
        it.event_group_data?.also { list ->
            groups.clear()
            (list.firstOrNull { g -> (g.event_group_id ?: "") == presenter.event_group_id }
                ?: list.firstOrNull())?.isSelect = true
            // On the first load, event_group_id is empty and usually matches no group, so the
            // first group is marked. The other entries keep the isSelect values they arrived with.
            groups.addAll(list)
            groupAdapter.notifyDataSetChanged()
        }
        // The score list is always cleared, so null score data leaves an empty list rather than
        // the previous rows.
        list.clear()
        it.event_score_data?.let {
            list.addAll(it)
        }
        listAdapter.notifyDataSetChanged()
    }
}
