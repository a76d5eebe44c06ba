/*
 * Choice list entry from a dictionary pair; only dict_name is shown, empty when null; view type
 * 113.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

data class JiGouChooseAiSortItemBean(
    val dict_name: String?,
    val dict_value: String?
) : JiGouChooseItemBean(false) {


    override fun getText(): String = dict_name ?: ""

    override fun getViewType(): Int = 113
}
