/*
 * Annotated with ProguardKeep, this holds app version update fields, each a nullable String
 * defaulting to null.
 */
package com.lornenex.baselib.beans

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class AppVersionUpdateData(
    var app_version_content: String? = null,
    var app_version_file: String? = null,
    var app_version_name: String? = null,
    var update_type: String? = null,
    var version_value: String? = null
)
