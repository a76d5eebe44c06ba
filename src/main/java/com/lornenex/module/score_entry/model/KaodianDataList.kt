/*
 * Holds one plain record of nullable string fields, with no list item type.
 */
package com.lornenex.module.score_entry.model

data class KaodianDataList(
    var deputy_examiner_name: String? = null,
    var examiner_name: String? = null,
    var item: String? = null,
    var kaodian_name: String? = null,
    var rank: String? = null
)
