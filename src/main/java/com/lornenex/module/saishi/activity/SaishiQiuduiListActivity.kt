/*
 * Shows an event's team standings as a horizontal row of group tabs above a vertical score list.
 * initViews passes the intent's id to the presenter as event_id and binds both adapters to the
 * groups and scoreList fields. setPage refills those lists from a SaishiJiFenbangRep. Tapping a
 * tab marks it as the only selection, stores its id in presenter.event_group_id and calls getPage,
 * so the next setPage keeps that tab highlighted. Tapping a score row opens its target through
 * actionLink.
 */
package com.lornenex.module.saishi.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.bean.SaishiJiFenbangRep
import com.lornenex.module.saishi.bean.SaishiScdzRsp
import com.lornenex.module.saishi.bean.SaishiScoreListBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiQdjzbBinding
import com.lornenex.sporteducation.databinding.LySaishiQiuduiListBinding
import com.lornenex.sporteducation.databinding.TagCoachCourse5Binding
import com.lornenex.sporteducation.focuslink.actionLink
import com.noober.background.drawable.DrawableCreator

class SaishiQiuduiListActivity :
    BaseDataBindActivity<AcSaishiQdjzbBinding, SaishiQiuduiListActivityView, SaishiQiuduiListActivityPresenter>(),
    SaishiQiuduiListActivityView {


    /**
     * Lazy, so the 4dp corner radius is converted once, on the first tab bind, and then reused for
     * both tab styles.
     */
    val dp4: Float by lazy { dpToPx(4).toFloat() }

    override fun createPresenter() {
        presenter = SaishiQiuduiListActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_saishi_qdjzb
    }


    val groups = mutableListOf<SaishiScdzRsp.EventGroupData>()

    val groupAdapter = SimpDataBindingAdapter<SaishiScdzRsp.EventGroupData, TagCoachCourse5Binding>(
        R.layout.tag_coach_course5,
        { binding, data, index, adapter ->
            binding.tagText.setTextSize(14f)
            binding.tagText.text = data.event_group_name
            // The selected tab is filled with the accent color and has white text; the other tabs
            // get a stroke of width 1f and accent-colored text, both with the same corner radius.
            if (data.isSelect) {
                binding.tagText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#C61F3B"))
                    .setCornersRadius(dp4)
                    .build()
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
    ).setClickLin { _, data, adpter ->
        groups.forEach {
            it.isSelect = false
        }
        data.isSelect = true
        adpter.notifyDataSetChanged()
        // A null group id is sent as an empty string.
        presenter.event_group_id = data.event_group_id ?: ""
        presenter.getPage()
    }

    val scoreList = mutableListOf<SaishiScoreListBean>()
    val listAdapter = SimpDataBindingAdapter<SaishiScoreListBean, LySaishiQiuduiListBinding>(
        R.layout.ly_saishi_qiudui_list,
        { binding, data, position, adapter ->
            binding.data = data
            // The divider is hidden only under the last row; every other row explicitly shows it,
            // because RecyclerView reuses bound views.
            if (position == adapter.itemCount - 1) {
                binding.viewLine.gone()
            } else {
                binding.viewLine.show()
            }
        }

    ).setClickLin { _, data, adapter ->
        actionLink(data.action, data.action_id, data.action_text)
    }

    override fun initViews() {
        errNeedBackMsg.add("不")
        presenter.event_id = this.intent.getStringExtra("id") ?: ""
        binding.rvGroup.adapter = groupAdapter
        binding.rvGroup.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        groupAdapter.setDatas(groups)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = listAdapter
        listAdapter.setNewData(scoreList)
    }

    override fun setPage(rep: SaishiJiFenbangRep) {
        // A null title becomes an empty window title.
        title = rep.title ?: ""
        rep.event_data?.let { binding.data = it }
        // Groups are replaced only when the response has them. The group matching the current
        // event_group_id is marked selected, else the first one, and getOrNull leaves an empty list alone.
        rep.event_group_data?.let {
            groups.clear()
            groups.addAll(it)
            (groups.firstOrNull { g -> g.event_group_id == presenter.event_group_id } ?: groups.getOrNull(0))?.isSelect = true
            groupAdapter.notifyDataSetChanged()
        }
        // Scores are cleared even when event_team_score_data is null, so a response without scores
        // leaves an empty list, whereas groups stay as they were.
        scoreList.clear()
        rep.event_team_score_data?.let {
            scoreList.addAll(it)
        }
        listAdapter.notifyDataSetChanged()
    }


}
