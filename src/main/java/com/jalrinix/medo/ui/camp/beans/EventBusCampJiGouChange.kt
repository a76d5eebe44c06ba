/*
 * Wraps one nullable jigou DataList entry from CampJiGouAndAgeBean as a payload.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean

data class EventBusCampJiGouChange(
    val jigou: CampJiGouAndAgeBean.Data.ZhuguanJigouData.DataList?
) : BaseBean()
