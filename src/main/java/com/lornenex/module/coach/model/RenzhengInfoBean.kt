/*
 * Holds one certification entry, where pic is required and every other field may be null.
 */
package com.lornenex.module.coach.model

data class RenzhengInfoBean(//认证信息
    val item: String?,//名称
    val pic: String,//图片

    val time: String?,
    val realname: String?,
    val number: String?
)
