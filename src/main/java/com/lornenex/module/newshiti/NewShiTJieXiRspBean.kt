/*
 * Data holder pairing a nullable title with a nullable, mutable list of entries.
 */
package com.lornenex.module.newshiti

data class NewShiTJieXiRspBean(
    var ZsD_jx_Data: MutableList<NewShiTJieXiZsDJxDataBean>?,
    var title: String?,
)
