/*
 * Serializable list-row model carrying a selection flag plus name, English name, value and
 * nullable id.
 */
package com.lornenex.baselib.utils.common

import java.io.Serializable

data class SelectListDataEntity(
    var isSelect: Boolean = false,
    var name: String = "",
    var value: String = "",
    var nameEn: String = "",
    var id: String? = ""
): Serializable
