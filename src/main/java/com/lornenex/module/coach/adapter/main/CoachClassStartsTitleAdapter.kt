/*
 * Binds a single title row from RmjlData. The tvbt view is always hidden. When data.title is
 * present, it is loaded into a header image 110 dp tall that opens data's second action on tap,
 * and the flTab view is shown.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.CourseDatas
import com.lornenex.module.coach.model.RmjlData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.loadImage

class CoachClassStartsTitleAdapter(context: Context, layoutHelper: LayoutHelper, private val data: RmjlData) :
    BaseDelegeteAdapter<CourseDatas?>(
        context,
        layoutHelper,
        R.layout.layout_new_homepage_itemtype16_title,
        1
    ) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)

        val tvbt = baseViewHolder.getView<View>(R.id.tvbt)
        tvbt.gone()
        val img = data.title

        // When title is null, flTab is left alone here, so it keeps the visibility set by the
        // layout or an earlier bind.
        if (img != null) {
            //加载背景图片
            val imgPic = baseViewHolder.getView<ImageView?>(R.id.imgPic)
            if (imgPic != null) {
                imgPic.layoutParams.height = dpToPx(imgPic.context, 110)
                // Assigning the same params object again makes the view ask for a new layout, so
                // the new height takes effect.
                imgPic.layoutParams = imgPic.layoutParams
                imgPic.loadImage(img)
                imgPic.setOnClickListener {
                    it.context.actionLink(data.action_2, data.action_id_2, data.action_text_2)
                }
            }
            val flLable = baseViewHolder.getView<View>(R.id.flTab)
            flLable.show()
        }
    }
}
