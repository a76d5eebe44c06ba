/*
 * Binds TagData entries into coach cards for a BaseQuickAdapter list. Each card loads the avatar,
 * shows realname through StringFormatUtil with keyword, shows the examiner mark only for
 * is_examiner "1", and shows a level image only when coach_rank is set. It also shows vote_num and
 * sets the card's margins in dp. Because every view is reset on each bind, recycled rows carry no
 * state from earlier items.
 */
package com.lornenex.module.coach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachDaSaiListAdapter(@LayoutRes layoutResId: Int, data: MutableList<TagData>) :
    BaseQuickAdapter<TagData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: TagData) {

        GlideUtils.loadImage(
            mContext,
            item.touxiang?: "",
            helper.getView(R.id.ivPic)
        )

        // The name text is formatted against keyword using colour c231816.
        var stringFormatUtil = StringFormatUtil(
            mContext, item.realname, keyword,
            R.color.c231816
        )
        val result = stringFormatUtil.result
        val tvName: TextView? = helper.getView<TextView>(R.id.tvName)
        if (tvName != null) {
            // When the formatter yields nothing, the plain realname is shown instead.
            if (result.isNullOrEmpty()) {
                tvName.text = item.realname
            } else {
                tvName.text = result
            }
        }

        // A null is_examiner hides isKao. "1" shows it, and any other
        // value hides it.
        when (item.is_examiner) {
            // 未设置时隐藏
            null -> {
                helper.setVisible(R.id.isKao, false)
            }
            "1" -> {
                helper.setVisible(R.id.isKao, true)
            }
            else -> {
                helper.setVisible(R.id.isKao, false)
            }
        }


        // The level image is hidden first, so a recycled card drops the previous coach's badge
        // whenever this item has no coach_rank.
        helper.getView<View>(R.id.img_level).gone()
        val coachRank = item.coach_rank
        if (!coachRank.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.img_level).load(coachRank)
            helper.getView<View>(R.id.img_level).show()
        }


        // The vote count goes into tvOrgName, and a null count shows as empty text.
        helper.setText(R.id.tvOrgName, item.vote_num ?: "")

        val layoutParams = helper.getView<View>(R.id.card).layoutParams
        // The margins are set only when the card's params are RecyclerView.LayoutParams, that is,
        // when the card is the item root. They are 3dp on the left and 5dp on the other sides,
        // converted to pixels by dpToPx.
        if (layoutParams is RecyclerView.LayoutParams) {
            layoutParams.setMargins(
                dpToPx(mContext, 3),
                dpToPx(mContext, 5),
                dpToPx(mContext, 5),
                dpToPx(mContext, 5)
            )
        }
    }


    private var keyword: String = ""

    companion object {}

}
