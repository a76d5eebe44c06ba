package com.lornenex.module.coach.model

/**
 * 关注状态
 * @param gz_status 是否关注
 */
data class GuanzhuStatus(
    val gz_status: String? = null
)
