/*
 * Shows a two-column grid of ZjSt items whose list is owned and filled by the presenter. The
 * adapter is given presenter.list once, and setList only refreshes the adapter. Tapping an item
 * opens a message dialog when the presenter has supplied messageData, and that dialog's callback
 * follows the message's link. Otherwise a tap follows the tapped item's own link directly. next
 * and reLoad hand paging to the presenter.
 */
package com.lornenex.module.shuati.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.newMsgDialog
import com.lornenex.module.shuati.bean.MessageData
import com.lornenex.module.shuati.bean.ZjSt
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSinglistBinding
import com.lornenex.sporteducation.databinding.LyShuatiCourseItemTypeBinding
import com.lornenex.sporteducation.focuslink.actionLink

class ShuatiCourseItemFragment :
    BaseDataBindFragment<LayoutSinglistBinding, ShuatiCourseItemFragmentView, ShuatiCourseItemFragmentPresenter>(),
    ShuatiCourseItemFragmentView {
    /**
     * Set only through showMessageData; null means taps go straight to each item's link.
     */
    var messageData: MessageData? = null
        private set
    private val adapter: BaseBindingRecyclerViewAdapter<ZjSt, LyShuatiCourseItemTypeBinding> =
        SimpDataBindingAdapter<ZjSt, LyShuatiCourseItemTypeBinding>(R.layout.ly_shuati_course_item_type) { binding, model, _, _ ->
            binding.item = model
        }.setClickLin { v, model ->
            if (messageData != null) {
                // While messageData is set, every tap ignores the tapped model and opens the same
                // dialog, and the callback reads the link fields again from the current
                // messageData.
                requireActivity().newMsgDialog(messageData?.content ?: "") {
                    actionLink(
                        activity,
                        messageData?.action,
                        messageData?.action_id,
                        messageData?.action_text
                    )
                }
            } else {
                actionLink(activity, model.action, model.action_id, model.action_text)
            }
        }

    var type = ""

    override fun showMessageData(messageData: MessageData?) {
        this.messageData = messageData
    }

    override fun createPresenter() {
        presenter = ShuatiCourseItemFragmentPresenter()
        // type is copied only here, so it must be assigned (or given in the arguments) before the
        // presenter is created; later changes are not passed on.
        arguments?.getString("type")?.let { type = it }
        presenter.type = type
    }

    override fun getLayoutResId(): Int = R.layout.layout_singlist
    override fun initViews() {
        super.initViews()
        binding.listContent.apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = this@ShuatiCourseItemFragment.adapter
        }
        // The list is bound once here; later loads are shown by setList calling
        // notifyDataSetChanged, not by calling setNewData again.
        adapter.setNewData(presenter.list)
    }

    fun next() {
        presenter.loadNextPage()
    }

    fun reLoad() {
        presenter.resetPage()
    }

    override fun setList() {
        adapter.notifyDataSetChanged()
    }
}
