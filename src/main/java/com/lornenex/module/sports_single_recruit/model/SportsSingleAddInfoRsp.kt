package com.lornenex.module.sports_single_recruit.model

/*
* 追加个人信息页
* */
data class SportsSingleAddInfoRsp(
    var bottom_ad_data:List<BottomAdData>?,
    var tips_content:String?,
    var tips_title:String?,
    var title:String?,
)
