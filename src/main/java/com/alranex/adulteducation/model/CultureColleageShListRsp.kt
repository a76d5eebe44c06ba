/*
 * Wraps a screen's title, top ads and one college review entry.
 */
package com.alranex.adulteducation.model

data class CultureColleageShListRsp(
    var ad_top: List<AdTop>? = null,
    var college_sh_list: CollegeShList? = null,
    var title: String? = null
)
