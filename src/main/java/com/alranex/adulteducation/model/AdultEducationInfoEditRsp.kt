/*
 * Holds the form-definition response that both form-fetch calls return: banner ads, display flag,
 * description, colour, title and fields.
 */
package com.alranex.adulteducation.model

data class AdultEducationInfoEditRsp(
    /**
     * 顶部广告列表
     */
    var ad_top: List<AdTop>? = null,
    /***
     * 信息录入表单是否需要显示
     */
    var is_show: String? = null,
    /**
     * 项目描述
     */
    var intro_desc: String? = null,
    var intro_color: String? = null,
    var list: List<InfoEdit>? = null,
    var title: String? = null,
)
