/*
 * Holds the home index payload; every field is nullable and mutable.
 */
package com.lornenex.module.newshiti

data class NewShiTiIndexBean(
    var Middle_Km_One_Data: NewShiTiMiddleKmOneDataBean?,
    var Middle_Km_Two_Data: List<NewShiTiMiddleKmTwoDataBean>?,
    var Top_Mn_Data: List<NewShiTiTopMnDataBean>?,
    var title: String?
)
