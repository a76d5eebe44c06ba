/*
 * Binds one coach tag per grid cell, using touxiang as the avatar, coachRank as the rank badge and
 * realname as the label.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.load
import com.lornenex.module.coach.model.CoachListDataBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachDetailBinding

class CoachMyCoachListHAdapter : BaseBindingRecyclerViewAdapter<CoachListDataBean.WdjlData.TagData, LayoutCoachDetailBinding>() {
    override fun bindView(binding: LayoutCoachDetailBinding, data: CoachListDataBean.WdjlData.TagData) {
        super.bindView(binding, data)
        binding.photoImage.load(data.touxiang)
        val rank = data.coachRank
        // A null rank clears the badge so that a recycled cell does not keep the previous coach's
        // image.
        if (rank != null) {
            binding.levelImage.load(rank)
        } else {
            binding.levelImage.setImageDrawable(null)
        }
        binding.nameText.text = data.realname
    }

    override val layoutId get() = R.layout.layout_coach_detail
}
