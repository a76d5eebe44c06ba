/*
 * Plain nullable name/key pair holding structured data with no behavior.
 */
package com.lornenex.module.new_jineng.bean

data class XuanZeManyBean(
    val name: String?,
    val key: String?
)
