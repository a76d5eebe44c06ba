/*
 * Binds each CoachHollFameBean.CoachData to one row of layout_coach_hollfame for the hall-of-fame
 * list in CoachHollFameActivity.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.load
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachHollfameBinding

class CoachHollFameAdapter :
    BaseBindingRecyclerViewAdapter<CoachHollFameBean.CoachData, LayoutCoachHollfameBinding>() {
    override val layoutId get() = R.layout.layout_coach_hollfame


    /**
     * The base class binding runs first, and then the row's text and image views are filled from
     * data.
     */
    override fun bindView(binding: LayoutCoachHollfameBinding, data: CoachHollFameBean.CoachData) {
        super.bindView(binding, data)
        binding.thirdText.text = data.indexName
        binding.firstText.text = data.realname
        binding.avatarImage.load(data.imageDisplay)

        binding.secondText.text = data.noteContent
        // coachRank is given to load in the same way as the avatar, so it is treated as an image
        // source.
        binding.coverImage.load(data.coachRank)
    }

}
