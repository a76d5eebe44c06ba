/*
 * Gson-mapped name and value pair, both nullable, bound to JSON fields of the same names.
 */
package com.lornenex.module.zhongbaoxie

import com.google.gson.annotations.SerializedName

data class ZBXTagData(
    @SerializedName("name")
    var name: String?,
    @SerializedName("value")
    var value: String?,
)
