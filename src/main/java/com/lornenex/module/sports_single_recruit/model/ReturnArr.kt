package com.lornenex.module.sports_single_recruit.model

/**
 * Either value may be null, so check both before passing them on.
 */
data class ReturnArr(
    /*
    apptx	signmsg为1时才返回此数据,签约接口 AK值
    validate_data	signmsg为1时才返回此数据,签约接口  sign值 */
    var apptx:String?=null,
    var validate_data:String?=null
)
