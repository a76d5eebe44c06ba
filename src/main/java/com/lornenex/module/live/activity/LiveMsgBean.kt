/*
 * Holds one live-room message as an immutable value whose twelve fields are all nullable strings
 * defaulting to null.
 */
package com.lornenex.module.live.activity

/**
 * As a data class, equality, hashCode and copy cover all twelve fields, so two messages that
 * differ only in is_show are unequal.
 */
data class LiveMsgBean(val name:String?=null,
                       val userId:String?=null,
                       val content:String?=null,
                       val type_IM:String?=null,
                       val room_id:String?=null,
                       val is_show:String?=null,

                       val title:String?=null,
                       val pic:String?=null,
                       val price:String?=null,
                       val action:String?=null,
                       val action_id:String?=null,
                       val action_text:String?=null
)
