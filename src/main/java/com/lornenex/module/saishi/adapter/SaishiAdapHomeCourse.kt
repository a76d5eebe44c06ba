/*
 * Feeds a horizontal list of event cards, each showing the event picture and name. Tapping the
 * picture hands the item's action fields to FocusLink.handleAction.
 */
package com.lornenex.module.saishi.adapter

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.module.saishi.Base.SimpHorizontalListAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiCourseItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class SaishiAdapHomeCourse :
    SimpHorizontalListAdapter<LySaishiCourseItemBinding, SaiShiHomeBean.RmssData.TagData>(
        R.layout.ly_saishi_course_item,
    ) {

    override fun initItemView(
        binding: LySaishiCourseItemBinding,
        data: SaiShiHomeBean.RmssData.TagData,
        index: Int,
        adapter: SimpDataBindingAdapter<SaiShiHomeBean.RmssData.TagData, LySaishiCourseItemBinding>
    ) {
        // Null picture or name becomes an empty string, so a reused card never keeps the previous
        // event's text.
        binding.imgPic.load(data.event_pic.orEmpty())
        binding.tvName.text = data.event_name.orEmpty()

        // Only the picture reacts to taps, not the whole card.
        binding.imgPic.setOnClickListener {
            FocusLink.handleAction(it.context, data.action, data.action_id, data.action_text)
        }
    }
}
