/*
 * Binds each ScoreData row of the grading detail list: the subject and score text, a colour for
 * the score, and two cover images loaded through GlideUtils. Taps on the two covers are registered
 * as child clicks, so the list's item-child click listener reports them.
 */
package com.lornenex.module.grading_test.adapter

import android.graphics.Color
import android.widget.TextView

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.grading_test.model.ScoreData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *@PackageName: com.lornenex.module.grading_test.adapter
 */
class GradingTestDetailAdapter(layoutResId: Int, data: MutableList<ScoreData>) :
    BaseQuickAdapter<ScoreData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ScoreData?) {

        helper.addOnClickListener(R.id.iv_cover_img)
        helper.addOnClickListener(R.id.iv_cover_video)

        helper.setText(R.id.tv_project, "${item?.subject}：")
        helper.setText(R.id.tv_score, item?.score)

        val tvScore = helper.getView<TextView>(R.id.tv_score)
        // A null color falls back to a dark grey. Color.parseColor throws IllegalArgumentException
        // for a non-null value it cannot parse.
        val color = item?.color ?: "#252525"

        tvScore.setTextColor(Color.parseColor(color))

        val imageViewPic = helper.getView<RoundImageView>(R.id.iv_cover_img)
        val imageViewVideo = helper.getView<RoundImageView>(R.id.iv_cover_video)


        GlideUtils.loadImage(mContext, item?.pic, imageViewPic)
        GlideUtils.loadImage(mContext, item?.cover, imageViewVideo)


    }
}
