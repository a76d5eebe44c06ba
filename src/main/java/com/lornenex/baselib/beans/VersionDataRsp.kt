/*
 * Holds nullable response fields defaulting to null, with version update details nested as
 * AppVersionUpdateData.
 */
package com.lornenex.baselib.beans

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class VersionDataRsp(
    var status: String? = null,
    var pic_url: String? = null,
    var app_url: String? = null,
    var app_version_update_data: AppVersionUpdateData? = null
)
