/*
 * Payload of a successful coach list reply. Every section is nullable, so any consumer must handle
 * each one being absent.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean


data class CoachListBean(
    val title:String?,
    val coach_top_refresh: List<CoachListTopRefreshItemBean>?,
    val midden_menu: CoachMenuBean?,
    val coach_zhuanti: CoachZhuanTiListBean?,
    val coach_peixun: CoachPeiXunBean?,
    val share_data: ShareBean?,
) : BaseBean()
