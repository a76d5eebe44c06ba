/*
 * Choice list entry for an address; a null name shows as empty text; view type 113.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

data class JiGouChooseAddressItemBean(
    val id: String?,
    val name: String?
) : JiGouChooseItemBean(false) {


    override fun getText(): String = name ?: ""

    override fun getViewType(): Int = 113
}
