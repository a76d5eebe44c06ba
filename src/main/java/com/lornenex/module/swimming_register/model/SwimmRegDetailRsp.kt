/*
 * Groups baoming_data, a ShareBean and a title, each defaulting to null.
 */
package com.lornenex.module.swimming_register.model

import com.lornenex.baselib.beans.ShareBean

data class SwimmRegDetailRsp (
    var baoming_data: BaomingData? = null,
    var share_data: ShareBean? = null,
    var title: String? = null
)
