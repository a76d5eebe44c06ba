/*
 * Bean holding one optional project name, used as a list entry.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.baselib.beans.BaseBean

data class YdItemType(
    val project_name: String?
) : BaseBean()
