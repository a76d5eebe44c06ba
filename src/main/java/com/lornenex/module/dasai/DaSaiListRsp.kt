/*
 * Response holding one non-null list of CoachTouPiaoBean items.
 */
package com.lornenex.module.dasai

import com.lornenex.module.coach.model.CoachTouPiaoBean

data class DaSaiListRsp(
    val skill_works_data: List<CoachTouPiaoBean>
)
