/*
 * Binds one membership level per row. It picks the score badge background from the level's colour
 * string, then fills the level name, score, requirement text and introduction, using an empty
 * string wherever the item or a field is null.
 */
package com.lornenex.module.coach.adapter

import com.lornenex.module.coach.model.LevelData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachVipInfoShowAdapter(layoutResId: Int, data: MutableList<LevelData>) : BaseQuickAdapter<LevelData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: LevelData?) {
        // 等级背景
        val gradeColor = item?.grade_color ?: ""
        // Only the exact string "#C61F3B" selects the blue badge; any other value, including an
        // empty or lowercase one, falls back to gray.
        helper?.setBackgroundRes(R.id.tvCoachScore, if (gradeColor == "#C61F3B") {
            R.drawable.icon_coach_score_blue
        } else {
            R.drawable.icon_coach_score_gray
        })
        // 等级名称
        val gradeNameNote = item?.grade_name_note ?: ""
        helper.setText(R.id.tvCoachLevel, gradeNameNote)
        // 等级数
        val gradeScoreNote = item?.grade_score_note ?: ""
        helper.setText(R.id.tvCoachScore, gradeScoreNote)
        // 等级需要内容
        val gradeDesc = item?.grade_desc ?: ""
        helper.setText(R.id.tvPriceDes, gradeDesc)

        // 会员简介
        val gradeIntro = item?.grade_intro ?: ""
        // Replaces each two-character backslash-plus-n sequence with a real newline, so intro text
        // that arrives with escaped line breaks shows on separate lines.
        val replace = gradeIntro?.replace("\\n", "\n")
        helper?.setText(R.id.tvDes, replace)
    }
}
