/*
 * Renders each ProgressData as one step of a vertical timeline. Each step shows a circle icon and
 * a background marked finished or not from is_finish, connector lines above and below, and a title
 * and subtitle. The top connector is hidden at layout position 1 and the bottom connector at the
 * adapter's last position.
 */
package com.lornenex.module.athlete_walk.adapter

import android.text.TextUtils
import com.lornenex.module.athlete_walk.model.ProgressData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 圆圈+进度
 */
class AthleteWalkProgressAdapter(layoutResId: Int, data: MutableList<ProgressData>) : BaseQuickAdapter<ProgressData,
    BaseViewHolder>(layoutResId, data) {
    companion object {
        var itemLayoutRes = R.layout.item_athlete_walk_progress
    }

    override fun convert(helper: BaseViewHolder, item: ProgressData?) {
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
        helper.setBackgroundRes(R.id.llBg,if (TextUtils.equals("Y",item?.run { is_finish })) R.drawable.icon_bg_walk_select else R.drawable.icon_bg_walk_narmal)
        helper.setBackgroundRes(R.id.viewTop,if (TextUtils.equals("Y",item?.run { is_finish })) R.drawable.icon_aw_line_select else R.drawable.icon_aw_line_normal)
        // Unlike the other three checks, which need is_finish to equal "Y", this one rejects only
        // "N": is_finish null with isBottomColor false gives the selected line, while is_finish
        // "Y" with isBottomColor true gives the normal one.
        helper.setBackgroundRes(R.id.viewBottom,
                if (!TextUtils.equals("N", item?.run { is_finish }) && item?.run { isBottomColor } != true) R.drawable.icon_aw_line_select else R.drawable.icon_aw_line_normal)
        helper.setImageResource(R.id.ivIconSelect,if (TextUtils.equals("Y",item?.run { is_finish })) R.drawable.icon_aw_select else R.drawable.icon_aw_normal)
        val title = item?.title ?: ""
        // The title id comes from the gdmap module's R class, so the item layout must contain a
        // view with that id.
        helper.setText(com.lornenex.gdmap.R.id.tvTitle, title)
        val subTitle = item?.sub_title ?: ""
        helper.setText(R.id.tvDes, subTitle)
    }


}
