/*
 * Binds one row of a topic list from HuatiData, all as text: the name, a dynamic count with a
 * fixed prefix, the visit count and the rank. The rank is compared as a string, so only exactly
 * "1", "2" or "3" get #C61F3B; "10" or "01" fall to #231816.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import android.view.View
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.module.coach.model.CoachSeachTopicBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachTopseachItemBinding

class CoachTopSeachAdapter :
    BaseBindingRecyclerViewAdapter<CoachSeachTopicBean.HuatiData,LayoutCoachTopseachItemBinding>() {
  private var rankVisible=true;
    override fun bindView(
        binding: LayoutCoachTopseachItemBinding,
        data: CoachSeachTopicBean.HuatiData,
        index: Int
    ) {
        super.bindView(binding, data)
        binding.tvTopicName.text = data.huatiName
        binding.tvDynamicNum.text="动态"+data.dongtaiNum
        binding.tvVisitNum.text=data.visitNum
        binding.tvRank.text=data.rank
        // Both branches set a color, so a recycled row never keeps the previous row's top-three
        // color.
        if(data.rank=="1"||data.rank=="2"||data.rank=="3"){
            binding.tvRank.setTextColor(Color.parseColor("#C61F3B"))
        }else{
            binding.tvRank.setTextColor(Color.parseColor("#231816"))
        }

        if(!rankVisible){
            binding.tvRank.setVisibility(View.INVISIBLE)
        }

    }

    fun setRankVisible(visible: Boolean) {
      this.rankVisible=visible
    }

    override val layoutId: Int
        get() = R.layout.layout_coach_topseach_item
}
