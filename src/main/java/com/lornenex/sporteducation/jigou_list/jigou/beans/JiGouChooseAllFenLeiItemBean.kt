/*
 * Choice list entry wrapping one string; null shows as empty text; view type 113.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

data class JiGouChooseAllFenLeiItemBean(
        val item: String?
) : JiGouChooseItemBean(false) {
    override fun getText(): String = item ?: ""
    override fun getViewType(): Int = 113
}
