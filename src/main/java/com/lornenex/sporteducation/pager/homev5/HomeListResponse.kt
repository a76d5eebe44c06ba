/*
 * Wraps two optional lists of home entries; either may be null.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

data class HomeListResponse(
    val list_data: List<HomeItemBean>? = null,
    val list_data_sub: List<HomeItemBean>? = null,
) : BaseBean()
