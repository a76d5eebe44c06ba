/*
 * Top-level record of nullable strings plus an optional ChildrenData list; absent fields stay
 * null.
 */
package com.lornenex.module.swimming_register.model

data class InfoData(
    var status: String? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    var regulation_url: String? = null,
    var children_data: List<ChildrenData>? = null
)
