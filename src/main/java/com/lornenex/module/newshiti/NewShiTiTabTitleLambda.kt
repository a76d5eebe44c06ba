/*
 * Maps a tab index to the type_name at that position in Middle_Km_Two_Data.
 */
package com.lornenex.module.newshiti

/**
 * 列表页面tab title
 */
internal class NewShiTiTabTitleLambda(private val topData: NewShiTiIndexBean) : (Int) -> String {
    override fun invoke(po: Int): String {
        // Returns "" when the list or that entry's type_name is null.
        return topData.Middle_Km_Two_Data?.get(po)?.type_name ?: ""
    }

}
