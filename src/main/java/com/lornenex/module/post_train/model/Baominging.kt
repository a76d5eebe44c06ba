/*
 * Extends BaseBean with six nullable string totals, which have no defaults and so must all be
 * passed.
 */
package com.lornenex.module.post_train.model

import com.lornenex.baselib.beans.BaseBean

data class Baominging(
        val h_gp_total_hours: String?,
        val h_gp_type: String?,
        val h_jx_total_hours: String?,
        val h_jx_type: String?,
        val h_total_hours: String?,
        val h_total_year: String?
) : BaseBean()
