/*
 * Binds each hot-search coach entry in mList to one item row: an image, two text fields, a rank
 * image and a click that passes the entry's action, action id and action text to
 * context.actionLink; getItemCount and getLayoutId tell the base adapter how many rows to bind and
 * which layout to use.
 */
package com.lornenex.module.jg_newCourse.adapters

import android.content.Context
import android.graphics.Color
import com.lornenex.common.load
import com.lornenex.module.jg_newCourse.NewJgHomeBean
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemCoachHotsNewjgBinding
import com.lornenex.sporteducation.focuslink.actionLink

class NewJgCoachHotsAdapter(private val context: Context,private val mList: MutableList<NewJgHomeBean.TopSearchDataBean.CoachDataBean>) : CustomVlayoutBaseAdapter<ItemCoachHotsNewjgBinding>() {
    override fun initView(binding: ItemCoachHotsNewjgBinding, position: Int) {
        val bean = mList[position]
        binding.run {
            ivPic.load(bean.image_display)
            moneyText.text = bean.realname
            nameText.text = bean.price
            // Color.parseColor throws IllegalArgumentException when price_color is not a
            // recognised color string.
            nameText.setTextColor(Color.parseColor(bean.price_color))
            imgLevel.load(bean.coach_rank)

            root.setOnClickListener {
                context.actionLink(bean.action, bean.action_id, bean.action_text)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_coach_hots_newjg
    }
}
