/*
 * Wraps one nullable ProvinceData entry from CampProvenceBean as a payload.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean

data class EventBusCampProvinceChange(
    val province: CampProvenceBean.Data.ProvinceData?
) : BaseBean()
