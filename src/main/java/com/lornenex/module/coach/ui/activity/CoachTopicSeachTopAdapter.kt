/*
 * Binds each type tab to its name and draws it as selected or not from the isSelect flag, which
 * the activity sets before it updates the list.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.module.coach.model.CoachSeachTopicBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachTopicTopitemBinding

class CoachTopicSeachTopAdapter:BaseBindingRecyclerViewAdapter<CoachSeachTopicBean.HuatiTypeData,LayoutCoachTopicTopitemBinding>(){
    override fun bindView(binding: LayoutCoachTopicTopitemBinding, data: CoachSeachTopicBean.HuatiTypeData) {
        super.bindView(binding, data)
        binding.title.text = data.dictName;
        // Both branches set the background and the text colour, because a recycled row would
        // otherwise keep the styling of the tab it showed before.
        if(data.isSelect){
            binding.title.setBackgroundDrawable(binding.root.context.resources.getDrawable(R.drawable.shap_coach_textview_select))
            binding.title.setTextColor(Color.WHITE)
        }else {
            binding.title.setBackgroundDrawable(binding.root.context.resources.getDrawable(R.drawable.shap_coach_textview_notselect))
            binding.title.setTextColor(Color.parseColor("#231816"));
        }
    }
    override val layoutId: Int
        get() = R.layout.layout_coach_topic_topitem
}
