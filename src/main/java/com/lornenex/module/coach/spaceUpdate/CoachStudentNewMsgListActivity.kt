/*
 * Shows a coach's new-message list in a RecyclerView backed by the presenter's `messages` list.
 * The presenter loads the data, and `NewMsgListObserver` fills `messages` and then calls
 * `refreshList`. Pull-to-load-more is turned off here, so the screen only ever requests one page.
 * Tapping a row opens `CoachDynamicDetailActivity` for that row's `dongtai_id` with request code
 * 1000. Tapping the avatar follows the row's action link.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Intent
import com.lornenex.baselib.widget.common.ThrowLayout
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.NewMessageListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LyStudentNewMsgBinding
import com.lornenex.sporteducation.focuslink.actionLink

class CoachStudentNewMsgListActivity : BaseDataBindActivity<LayoutAllListBinding,
        CoachStudentNewMsgListActivityView, CoachStudentNewMsgListActivityPresenter>(),
    CoachStudentNewMsgListActivityView {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?) = super<BaseDataBindActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) = super<BaseDataBindActivity>.showNullMessageLayout(retryListener)


    /**
     * Binds each row. The row click set by `setClickLin` opens the detail screen, while the avatar
     * gets its own listener that goes to `onActionClick` instead.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<NewMessageListData, LyStudentNewMsgBinding> =
        SimpDataBindingAdapter<NewMessageListData, LyStudentNewMsgBinding>(R.layout.ly_student_new_msg) { binding, data, _, adapter ->
            binding.item = data
            // `is_reply` is compared as the string "1"; any other value, including null, shows the
            // bare comment. For a reply by "Li" with the comment "ok", the text passed in is
            // "回复了Li:ok", together with the name and the `_565C98` color resource.
            if (data.is_reply == "1") {
                binding.sourceText.text =
                    StringFormatUtil(
                        this,
                        "回复了${data.reply_realname}:" + data.comment_content,
                        data.reply_realname,
                        R.color._565C98
                    ).result
            } else {
                binding.sourceText.text = data.comment_content
            }
            // The listener is set again on every bind, so a recycled view always carries the
            // current row's data.
            binding.avatar.setOnClickListener {
                onActionClick(this, data, it)
            }
        }.setClickLin { view: View, data: NewMessageListData, adpter: BaseBindingRecyclerViewAdapter<NewMessageListData, LyStudentNewMsgBinding> ->
            this.startActivityForResult(
                Intent(this, CoachDynamicDetailActivity::class.java).putExtra(
                    "id",
                    data.dongtai_id
                ), 1000
            )
        }

    /**
     * Only notifies the adapter; the observer has already changed the list before this is called.
     */
    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = CoachStudentNewMsgListActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_all_list

    override fun initViews() {

        binding.titleBar.show()
        binding.titleBar.setBackgroundColor(Color.parseColor("#F9F9F9"))
        // With load-more disabled, `page` stays at 1 unless something else changes it.
        binding.refreshLayout.setEnableLoadmore(false)
        binding.refreshLayout.setEnableAutoLoadmore(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The adapter is given `presenter.messages`, so the presenter must already exist at this
        // point.
        adapter.setNewData(presenter.messages)
    }

    /**
     * Hands the row's `action`, `action_id` and `action_text` to the `actionLink` extension, which
     * decides where to go.
     */
    private fun onActionClick(activity: CoachStudentNewMsgListActivity, data: NewMessageListData, view: View) {
        activity.actionLink(data.action, data.action_id, data.action_text)
    }
}
