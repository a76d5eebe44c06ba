/*
 * Binds each KpyMenu row of a check list. It loads the row's picture through GlideUtils and hides
 * the top view at layout position 1 and the bottom view at the last position. It then picks the
 * selected or normal icon from the study finish status.
 */
package com.alranex.examiner.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.examiner.model.KpyMenu
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils

class ExaminerCheckListAdapter(layoutResId: Int, data: List<KpyMenu>) :
    BaseQuickAdapter<KpyMenu, BaseViewHolder>(layoutResId, data) {


    companion object {
        var ID = R.layout.item_examiner_check_list
    }

    override fun convert(helper: BaseViewHolder, item: KpyMenu?) {

        val imageView = helper.getView<ImageView>(R.id.ivIcon)

        GlideUtils.glide(mContext, item?.pic ?: "", imageView)

        // Only layout position 1 loses its top view; position 0 keeps it visible.
        if (helper.layoutPosition == 1) {
            helper.setVisible(R.id.viewTop, false)
        } else {
            helper.setVisible(R.id.viewTop, true)
        }

        if (helper.layoutPosition == itemCount - 1) {
            helper.setVisible(R.id.viewBottom, false)
        } else {
            helper.setVisible(R.id.viewBottom, true)
        }

        // Only the exact string Y counts as finished; null or any other value shows the normal
        // icon.
        helper.setImageResource(
            R.id.ivIconSelect,
            if (TextUtils.equals("Y", item?.is_study_finish_status)) R.mipmap.icon_examiner_select else R.mipmap.icon_examiner_normal
        )


    }
}
