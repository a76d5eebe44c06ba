/*
 * Holds title, desc, pass, time and total strings plus ButtomData, all nullable.
 */
package com.lornenex.module.shuati.bean

data class ShuaTiDesRsp(
    val buttom_data: ButtomData?,
    val desc: String?,
    val pass: String?,
    val time: String?,
    val title: String?,
    val total: String?
)
