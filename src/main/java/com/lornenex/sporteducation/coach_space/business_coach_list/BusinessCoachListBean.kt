/*
 * Holds one list response: title, banner items, coach rows, filter choices and share data. Every
 * field may be null, and showCoachList then falls back to empty text or a blank banner page.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListTopRefreshItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListItemBean

data class BusinessCoachListBean(
    val title: String?,
    val business_top_refresh: List<CoachListTopRefreshItemBean>?,
    val business_list: List<CoachPeiXunListItemBean>?,
    val search_list: SearchList?,
    val share_data: ShareBean?
) : BaseBean()
