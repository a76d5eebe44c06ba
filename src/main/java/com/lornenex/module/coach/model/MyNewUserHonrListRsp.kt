/*
 * Response model carrying a title, share data, bottom data and a list.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

data class MyNewUserHonrListRsp(
    var is_oneself_status: String? = null,
    @SerializedName(value = "ronyu_data", alternate = ["zs_data"])
    var ronyu_data: List<RonyuData>? = null,
    var share_data: ShareBean? = null,
    var title: String? = null,
    var bottom_data: buttonData?
)
