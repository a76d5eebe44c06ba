/*
 * Home response body: a nullable list of sections plus nullable top-of-page data.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

data class HomeV6Response(
    val list_data_sub: MutableList<HomeSectionBean>? = null,
    val info_data: NewHomePageTopData? = null
) : BaseBean() {

}
