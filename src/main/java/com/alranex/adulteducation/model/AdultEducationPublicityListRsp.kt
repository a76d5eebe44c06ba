/*
 * Response model grouping top ads, info items, list data, a title and app update data; every field
 * may be null.
 */
package com.alranex.adulteducation.model

import com.lornenex.baselib.beans.AppVersionUpdateData

data class AdultEducationPublicityListRsp(
    var ad_top: List<AdTop>? = null,
    var info_data: List<InfoData>? = null,
    var list_data: ListData? = null,
    var title: String? = null,
    var app_version_update_data: AppVersionUpdateData? = null
)
