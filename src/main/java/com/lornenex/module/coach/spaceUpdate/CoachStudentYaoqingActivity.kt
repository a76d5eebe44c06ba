/*
 * Shows a list of invitation messages, each with agree and refuse buttons. The presenter fills
 * `messages`, and `refreshList` redraws the list. The agree and refuse buttons send the message id
 * with "1" or "2" through `presenter.change`, while any other click follows the message's action
 * link. Pull-to-refresh and load-more are wired to the presenter's reload and next-page callbacks.
 * `showEmptyList` replaces the frame's content with an empty-state view.
 */
package com.lornenex.module.coach.spaceUpdate

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.model.MessageData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBinding
import com.lornenex.sporteducation.databinding.LyStudentYaoqingBinding
import com.lornenex.sporteducation.focuslink.actionLink

class CoachStudentYaoqingActivity : BaseDataBindActivity<LayoutAllListBinding,
        CoachStudentYaoqingActivityView, CoachStudentYaoqingActivityPresenter>(),
    CoachStudentYaoqingActivityView {

    /**
     * Both buttons carry the row's `MessageData` as their tag and use the adapter's shared click
     * listener, so `setClickLin` receives the message for either button.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<MessageData, LyStudentYaoqingBinding> =
        SimpDataBindingAdapter<MessageData, LyStudentYaoqingBinding>(R.layout.ly_student_yaoqing) { binding, data, _, adapter ->
            binding.status = data.message_status
            binding.message = data
            binding.btnAgree.tag = data
            binding.btnRefuse.tag = data
            binding.btnRefuse.setOnClickListener(adapter.onClickListener)
            binding.btnAgree.setOnClickListener(adapter.onClickListener)
        }.setClickLin { view, data, _, _ ->
            when (view.id) {
                R.id.btnRefuse -> {
                    // "2" is sent for refuse and "1" for agree, each along with the message id and
                    // `action_id`.
                    presenter.change(data.message_id, "2", data.action_id)
                }
                R.id.btnAgree -> {
                    presenter.change(data.message_id, "1", data.action_id)
                }
                else -> {
                    // Clicks from any view other than the two buttons open the message's action
                    // link.
                    actionLink(data.action, data.action_id, data.action_text)
                }
            }
        }

    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = CoachStudentYaoqingActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_all_list

    override fun initViews() {
        // Pushes the title bar below the status bar, plus 10dp.
        binding.titleBar.setPadding(0, statusBarHeight + dpToPx(this, 10), 0, 0)
        // A missing "touid" extra becomes an empty string, so `toUid` is never null.
        presenter.toUid = intent.getStringExtra("touid") ?: ""
        binding.titleBar.show()
        binding.titleBar.setBackgroundColor(Color.parseColor("#F9F9F9"))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter


        setTitle("消息")
        adapter.setNewData(presenter.messages)
        // Pull-down runs `presenter.reLoadList`, and load-more runs `presenter.nextList`.
        binding.refreshLayout.setLin(presenter.reLoadList, presenter.nextList)

    }

    override fun showEmptyList() {
        // Clears the frame first, so repeated calls leave a single empty view.
        binding.frameLayout.removeAllViews()
        val emptyBinding = LayoutNullDataViewBinding.inflate(layoutInflater, binding.frameLayout, false)
        emptyBinding.root.setPadding(0, dpToPx(this, 50), 0, 0)
        binding.frameLayout.addView(emptyBinding.root)
    }
}
