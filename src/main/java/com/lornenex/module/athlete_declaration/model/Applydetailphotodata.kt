/*
 * Pairs a photo id with its pic value, both non-null strings.
 */
package com.lornenex.module.athlete_declaration.model

data class Applydetailphotodata(
    var apply_detail_photo_id: String = "",
    var pic: String = ""
)
