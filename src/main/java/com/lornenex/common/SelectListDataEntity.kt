/*
 * Name/value entry with a mutable selection flag, Serializable so it can sit in Bundle extras.
 */
package com.lornenex.common

import java.io.Serializable

data class SelectListDataEntity(
    var isSelect: Boolean = false,
    var name: String = "",
    var value: String = ""
) : Serializable
