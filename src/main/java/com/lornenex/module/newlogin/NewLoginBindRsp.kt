/*
 * Holds a title and other login entries, which Gson reads from either of two keys.
 */
package com.lornenex.module.newlogin

import com.google.gson.annotations.SerializedName

data class NewLoginBindRsp (
    @SerializedName(value = "other_login_data",alternate = ["otherLoginData"])val other_login_data: List<NewLoginOtherLoginData>?=null,
    val title: String? = null
)
