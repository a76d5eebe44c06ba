/*
 * Result shared by the audit, pay, score and admission queries, where both parts are nullable.
 */
package com.lornenex.module.athlete_walk.model

data class AthleteWalkDetailRsp(
    var info: DetailInfo? = null,
    var list_data: ListDataDetail? = null
)
