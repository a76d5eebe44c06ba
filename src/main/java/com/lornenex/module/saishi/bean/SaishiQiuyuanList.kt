/*
 * Holds a nullable play number and baoming id, plus a mutable isSelect flag that starts false.
 */
package com.lornenex.module.saishi.bean

data class SaishiQiuyuanList(val play_number: String?, val event_baoming_id:String?,var isSelect:Boolean=false)
