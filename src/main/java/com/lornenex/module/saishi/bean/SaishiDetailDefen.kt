/*
 * A name paired with two non-null integer values, lefNum and rigNum.
 */
package com.lornenex.module.saishi.bean

data class SaishiDetailDefen(
        val name: String, val lefNum: Int, val rigNum: Int
)
