/*
 * The middle menu section of the coach list payload: a background ad entry and two nullable item
 * lists.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean


data class CoachMenuBean (
    val background_color_photo: AdBean?,
    val coach_8menu: List<CoachList8MenuItemBean>?,
    val coach_3menu: List<CoachList3MenuItemBean>?
) : BaseBean()
