/*
 * Shows a practice course detail screen: a list of knowledge items, a check button, an exam button
 * and two stats, all filled from a ShuaTiDetailRsp. The adapter is bound once in initViews to the
 * presenter's knowledgeList, and showDetail refreshes it after applying each response. showDetail
 * also stores status and message_data, which the list and both buttons read when clicked to choose
 * between a message dialog and their own action link. next and reLoad only forward to the
 * presenter's callbacks.
 */
package com.lornenex.module.shuati.fragment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.newMsgDialog
import com.lornenex.module.shuati.ShuatiTypeActivity
import com.lornenex.module.shuati.bean.KnowledgeData
import com.lornenex.module.shuati.bean.MessageData
import com.lornenex.module.shuati.bean.ShuaTiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FlShuatiCourseItemBinding
import com.lornenex.sporteducation.databinding.LyShuatiZjItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

@StabilityInferred(parameters = 0)
class ShuatiCourseDetailFragment :
    BaseDataBindFragment<FlShuatiCourseItemBinding, ShuatiCourseDetailFragmentView, ShuatiCourseDetailFragmentPresenter>(),
    ShuatiCourseDetailFragmentView {

    /**
     * Each row shows its type_name. status and messageData are read when the click happens, not
     * when the adapter is built, so a click before any showDetail goes straight to the item's
     * link. Null message fields become empty strings for the dialog and its link.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<KnowledgeData, LyShuatiZjItemBinding> = SimpDataBindingAdapter(
        R.layout.ly_shuati_zj_item,
        { binding: LyShuatiZjItemBinding, item: KnowledgeData, _, _ ->
            binding.tvTypeName.text = item.type_name
        }).setClickLin { view, data ->
        // Locked states ("1"/"2") show the message dialog instead of opening the item
        if (status == "1" || status == "2") {
            requireActivity().newMsgDialog(messageData?.content ?: "") {
                actionLink(
                    activity,
                    messageData?.action ?: "",
                    messageData?.action_id ?: "",
                    messageData?.action_text ?: ""
                )
            }
        } else {
            actionLink(activity, data.action, data.action_id, data.action_text)
        }
    }
    /**
     * Assigned only in showDetail, and only when shuati_data is non-null; otherwise the previous
     * value stays.
     */
    var messageData: MessageData? = null
        private set
    var status = ""
        private set

    /**
     * Copied into the presenter in createPresenter, so assignments made after that do not reach
     * it.
     */
    var type = ""
    override fun showDetail(data: ShuaTiDetailRsp) {
        data.title?.let { (activity as ShuatiTypeActivity).title = it }
        // A null status becomes "", which every click check treats as unlocked.
        status = data.status ?: ""

        // With no shuati_data, the title and status still update, but the buttons and stats keep
        // their old values.
        data.shuati_data?.apply {
            messageData = data.message_data
            binding.apply {
                error_data?.let { errorData ->
                    tvCk.setOnClickListener {
                        // This reads status from the captured response, and here only "1" locks;
                        // the exam button and the list also lock on "2".
                        if (data.status == "1") {
                            requireActivity().newMsgDialog(messageData?.content ?: "") { actionLink(activity, messageData?.action ?: "", messageData?.action_id ?: "", messageData?.action_text ?: "") }
                        } else {
                            actionLink(activity, errorData.action, errorData.action_id, errorData.action_text)
                        }
                    }
                    tvCk.text = errorData.buttom_name
                }
                exam_data?.let { examData ->
                    tvKs.setOnClickListener {
                        if (data.status == "1" || data.status == "2") {
                            requireActivity().newMsgDialog(messageData?.content ?: "") {
                                actionLink(activity, messageData?.action ?: "", messageData?.action_id ?: "", messageData?.action_text ?: "")
                            }
                        } else {
                            actionLink(activity, examData.action, examData.action_id, examData.action_text)
                        }
                    }
                    tvKs.text = examData.buttom_name
                }
                tvDatiliang.text = topic_num
                defDatiliang.text = topic_desc
                tvZhengquelv.text = true_num
                defZhengquelv.text = true_desc
            }
        }
        // Redraws rows from the list object handed over in initViews.
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = ShuatiCourseDetailFragmentPresenter()
        presenter.type = type
    }

    override fun getLayoutResId(): Int = R.layout.fl_shuati_course_item

    override fun initViews() {
        super.initViews()
        binding.rv.layoutManager = LinearLayoutManager(activity)
        binding.rv.adapter = adapter
        // The presenter's list object is shared, so showDetail can redraw it without passing data
        // again.
        adapter.setNewData(presenter.knowledgeList)
    }

    /**
     * Runs whatever function the presenter currently holds in next.
     */
    fun next() {
        presenter.next.invoke()
    }

    /**
     * Runs the presenter's reGet function.
     */
    fun reLoad() {
        presenter.reGet.invoke()
    }
}
