/*
 * Photo-form response model, where every property has a default so it can be built with no
 * arguments.
 */
package com.lornenex.module.children_bind.model

data class ChildrEnPicInfoRsp(
        val is_open_member: String = "",
        val title: String = "",
        val note_1: String = "",
        val note_2: String = "",
        val user_data: UserData = UserData()
)
