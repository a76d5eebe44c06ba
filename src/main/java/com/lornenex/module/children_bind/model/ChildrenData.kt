/*
 * Nine mutable string fields, each defaulting to empty, hold one child record and allow a
 * no-argument instance.
 */
package com.lornenex.module.children_bind.model

data class ChildrenData(
    var action: String = "",
    var action_id: String = "",
    var action_text: String = "",
    var children_uid: String = "",
    var guardian_id: String = "",
    var item: String = "",
    var rank: String = "",
    var realname: String = "",
    var touxiang: String = ""
)
