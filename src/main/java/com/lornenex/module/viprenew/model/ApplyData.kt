/*
 * Holds seven nullable strings with no defaults, so construction must pass each one.
 */
package com.lornenex.module.viprenew.model

data class ApplyData(
    var addtime: String?,
    var examiner_num: String?,
    var is_deposit: String?,
    var is_temporary: String?,
    var public_vip_endtime: String?,
    var rank: String?,
    var status: String?
)
