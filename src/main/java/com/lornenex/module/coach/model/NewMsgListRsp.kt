/*
 * Holds a message list together with a title, both non-null.
 */
package com.lornenex.module.coach.model

data class NewMsgListRsp(
    val message_list_data: List<NewMessageListData>,
    val title: String
)
