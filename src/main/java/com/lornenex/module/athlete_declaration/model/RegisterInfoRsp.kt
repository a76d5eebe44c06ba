/*
 * Holds a registration form page response: a banner image, a title, and the list of RegInfoData
 * fields to show.
 */
package com.lornenex.module.athlete_declaration.model

data class RegisterInfoRsp(


    /**
     * banner图
     */
    var banner_pic: String? = null,

    /**
     *  数据源
     */
    var reg_info_data: List<RegInfoData>? = null,
    /**
     * 标题
     */
    var title: String? = null

)
