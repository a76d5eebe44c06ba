/*
 * Result of the step submit calls, which extends BaseBean and has all four fields defaulting to
 * null.
 */
package com.lornenex.module.athlete_walk.model

import com.lornenex.baselib.beans.BaseBean

data class AthleteWakInfoSubmitRsp(
    var athlete_info_id: String? = null,
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null
) : BaseBean()
