/*
 * Message summary whose fields are all nullable and default to null.
 */
package com.lornenex.module.coach.model

data class MsgData(

    var name: String? = null,
    var desc: String? = null,
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var message_num: String? = null
)
