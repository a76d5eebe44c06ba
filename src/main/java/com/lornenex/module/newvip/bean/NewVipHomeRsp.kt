/*
 * Holds the VIP home response; every field except title_data is non-null, and title_data reuses
 * ButtonData.
 */
package com.lornenex.module.newvip.bean

import com.lornenex.baselib.beans.ShareBean

data class NewVipHomeRsp(
    val button_data: ButtonData,
    val share_data: ShareBean,
    val title: String,
    val user_data: UserData,
    val vip_data: List<VipData>,
    val vip_qy_data: VipQyData,
    val title_data: List<ButtonData>?
)
