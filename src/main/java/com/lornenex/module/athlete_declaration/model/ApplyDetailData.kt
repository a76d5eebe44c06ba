/*
 * Holds one declared medication entry: dosage, ID, ingredient name, method of use, uploaded image
 * count, phone and WeChat contacts, and its photo list.
 */
package com.lornenex.module.athlete_declaration.model

/**
 * Every field has a default value, so the class can be built with no arguments and filled in
 * later.
 */
data class ApplyDetailData(

    var apply_detail_dosage: String = "", //用药量
    var apply_detail_id: String = "",    //申报ID
    var apply_detail_name: String = "", //药物成分及名称
    var apply_detail_channel: String = "",  //用药方式
    var pic_num: String = "",  //上传图片数量
    var mobile: String = "",   //手机号
    var weixin: String = "",    //微信号
    var apply_detail_photo_data: MutableList<Applydetailphotodata> = mutableListOf()

)
