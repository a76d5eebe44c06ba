/*
 * Result of printCertificate, with info and list_data both defaulting to null.
 */
package com.lornenex.module.athlete_walk.model

data class AthleteWalkDownloadInfoRsp(
    var info: Infos? = null,
    var list_data: ListDatas? = null
)
