/*
 * One skill-level record (score, rank, examiner, certificate, score details) shaped as the outer
 * row of an expandable list whose child rows are ScoreData.
 */
package com.lornenex.module.user_space.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field defaults to null, so any may be absent.
 */
data class SkillLevelData(
    var score: String? = null,
    var item: String? = null,
    var rank: String? = null,
    var kaodian_name: String? = null,
    var examiner_user_data: ExaminerUserData? = null,
    var certificate_data: CerticficateData? = null,
    var pic_data: String? = null,
    var score_data: List<ScoreData>? = null
) : AbstractExpandableItem<ScoreData>(), MultiItemEntity {
    override fun getItemType(): Int {
        return 0//说明它是接受ItemViewType,一级数据
    }

    override fun getLevel(): Int {
        return 0//如果level为0，则它是外层数据
    }
}
