/*
 * Wraps one nullable ProjectItemData entry from CampJiGouAndAgeBean as a payload.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean

data class EventBusCampProjectChange(
    val project: CampJiGouAndAgeBean.Data.ProjectData.ProjectItemData?
) : BaseBean()
