/*
 * Holds twelve nullable String fields. Any of them may be null, so each read needs a null check,
 * and equality compares all twelve.
 */
package com.lornenex.module.yijiax.bean

data class YiJIaXShiCaoBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val baoming_status: String?,
    val baoming_status_content: String?,
    val danwei_name: String?,
    val tag: String?,
    val training_class_id: String?,
    val training_class_name: String?,
    val training_pic: String?,
    val training_time: String?,
    val tag_color:String?
)
