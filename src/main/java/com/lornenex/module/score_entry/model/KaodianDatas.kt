/*
 * Holds one item's kaodian name and rank, each a nullable string.
 */
package com.lornenex.module.score_entry.model

data class KaodianDatas(

        // 题号
    var item: String? = null,
        // 考点
    var kaodian_name: String? = null,
        // 期望排名
    var rank: String? = null

)
