/*
 * Pairs an optional score bean with coach entries holding nullable realname and uid.
 */
package com.lornenex.module.saishi.bean

data class SaishiQiuduiInfoBean(
    val title: String?,
    val baoming_data: SaishiScoreListBean?,
    val coach_data:List<coachBean>
){
    data class coachBean(val realname:String?,val uid:String?)
}
