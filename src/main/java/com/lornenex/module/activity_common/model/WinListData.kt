/*
 * Plain holder of a title and optional action fields for a list entry.
 */
package com.lornenex.module.activity_common.model

data class WinListData(
    var title:String?=null,
    var action:String?=null,
    var action_id:String?=null,
    var action_text:String?=null,
)
