/*
 * Nullable-field holder nesting a list of key and name RankDataBean pairs.
 */
package com.lornenex.sporteducation.signup_release.exam_release

data class CepingDengjiBean(
    val name: String?,
    val rank_data: List<RankDataBean>?,
    val touxiang: String?
) {
    data class RankDataBean(
        val key: String?,
        val name: String?
    )
}
