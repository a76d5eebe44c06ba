/*
 * Binds one career entry per row: day, month, time, name, an image, and a flow of tags. The image
 * is loaded into two views, but the no-time view is shown only when time is null. Taps on the
 * name, the image, or any tag all pass that item's go_action fields to FocusLink.handleAction.
 */
package com.lornenex.module.coach.ui.fragment

import android.view.View
import android.widget.TextView
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.module.coach.model.CoachCareerInfoList
import com.lornenex.module.coach.model.TagListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemExperienceBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CoachExperienceAdapter :
    BaseBindingRecyclerViewAdapter<CoachCareerInfoList, ItemExperienceBinding>() {

    override val layoutId: Int
        get() = R.layout.item_experience

    override fun bindView(binding: ItemExperienceBinding, data: CoachCareerInfoList) {
        super.bindView(binding, data)
        // Null text fields become empty strings, so a recycled row never keeps text from its
        // previous item.
        binding.tvDay.text = data.day ?: ""
        binding.tvMonth.text = data.month ?: ""
        binding.tvTime.text = data.time ?: ""
        binding.tvName.text = data.name ?: ""
        GlideUtils.loadImage(binding.ivCareerPic.context, data.career_pic, binding.ivCareerPic)
        // Both image views always receive the same career_pic. The visibility check below decides
        // whether the second one is seen.
        GlideUtils.loadImage(binding.ivCareerPic.context, data.career_pic, binding.ivCareerPicNoTime)

        // The no-time image is shown only when time is null. A non-null time, even an empty one,
        // hides it.
        if (data.time == null) {
            binding.ivCareerPicNoTime.visibility = View.VISIBLE
        } else {
            binding.ivCareerPicNoTime.visibility = View.GONE
        }

        binding.tvName.setOnClickListener {
            FocusLink.handleAction(
                mContext,
                data.go_action,
                data.go_action_id,
                data.go_action_text
            )
        }
        // The image and the name open the same action, built from this row's go_action,
        // go_action_id and go_action_text.
        binding.ivCareerPic.setOnClickListener {
            FocusLink.handleAction(
                mContext,
                data.go_action,
                data.go_action_id,
                data.go_action_text
            )
        }
        //流式布局
        (data.tag_data ?: emptyList()).let {
            // A null tag_data is replaced with an empty list, so the flow layout is still given an
            // adapter and shows no tags.
            setFlowLayoutCourse(binding.tvCertificate, it)

        }
    }

    /**
     * 初始化流式布局
     */
    private fun setFlowLayoutCourse(
        flowLayout: TagFlowLayout,
        split: List<TagListData>,
    ) {
        // A new adapter is attached on every bind, replacing the tags from the row's previous
        // item.
        flowLayout.adapter = object : TagAdapter<TagListData>(split) {
            override fun getView(parent: FlowLayout?, position: Int, t: TagListData?): View {
                val view =
                    View.inflate(flowLayout.context, R.layout.tag_data_chengzhang, null)
                val tvIdentityBook = view.findViewById<TextView>(R.id.tvIdentityBook)
                // The click reads split[position] rather than the t parameter, so it uses the list
                // passed into this adapter.
                tvIdentityBook.setOnClickListener {
                    FocusLink.handleAction(
                        flowLayout.context,
                        split[position].go_action,
                        split[position].go_action_id,
                        split[position].go_action_text
                    )
                }
                // A null title shows as an empty tag.
                tvIdentityBook.text = split[position].title ?: ""
                return view
            }

        }
    }

}
