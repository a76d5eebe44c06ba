/*
 * Binds a hot-topics row. A "see more" button opens the topic search screen. When topics have been
 * set, the row also shows a horizontal list of CoachProblemAdapter items, and tapping one passes
 * that topic's action, id and text to FocusLink.handleAction.
 */
package com.lornenex.module.coach.adapter.hot_focus

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.adapter.main.CoachProblemAdapter
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.ui.activity.CoachTopicSeachActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink

/**
 * Des: 热门话题
 */
class TopicRecommendationAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, count: Int) :
    BaseDelegeteAdapter<String?>(context, layoutHelper, layoutId, count) {

    private var topics: MutableList<HuatiData>? = null

    /**
     * This only stores the list, so callers need the row to be bound again before it shows up.
     */
    fun setTopics(topics: MutableList<HuatiData>?) {
        this.topics = topics
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // 查看更多话题
        baseViewHolder.getView<View>(R.id.togengduo).setOnClickListener {
            CoachTopicSeachActivity.start(mContext)
        }

        topics?.let {
            // A new adapter and layout manager are made on every bind. While topics is null, the
            // RecyclerView keeps whatever an earlier bind set.
            val topicAdapter = CoachProblemAdapter(R.layout.item_coach_probem, it)
            // The topic is read by position from the list captured in this bind, not from the
            // adapter argument.
            topicAdapter.setOnItemClickListener { adapter, view, position ->
                FocusLink.handleAction(mContext, it[position].action, it[position].action_id, it[position].action_text)
            }
            val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.tvProblemList)
            recyclerView.adapter = topicAdapter
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }

        super.onBindViewHolder(baseViewHolder, position)
    }

    companion object {}

}
