/*
 * Response model holding top ads, menu entries, time and title; all nullable.
 */
package com.alranex.adulteducation.model

data class BaoMineRecordListRsp(
    var ad_top: List<AdTop>? = null,
    var education_menu_list: List<EducationMenu>? = null,
    var time: String? = null,
    var title: String? = null
)
