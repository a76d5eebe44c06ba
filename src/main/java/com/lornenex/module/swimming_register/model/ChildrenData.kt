/*
 * One entry of InfoData.children_data, holding three nullable strings.
 */
package com.lornenex.module.swimming_register.model

data class ChildrenData(
    var uid: String? = null,
    var realname: String? = null,
    var touxiang: String? = null
)
