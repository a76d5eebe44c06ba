/*
 * Response model with title, top ads and sign-up entries, all nullable.
 */
package com.alranex.adulteducation.model

data class AdultEducationSignUpListRsp(
    var title: String? = null,
    var ad_top: List<AdTop>? = null,
    var baoming_list: List<BaomingList>? = null
)
