/*
 * Holds one home-page section: a tag, two nullable item lists, a title, and an action with its id.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

data class HomeSectionBean(
    var tag: String? = null,
    val tag_data: MutableList<HomeItemBean>? = null,
    val tag_data_2: MutableList<HomeItemBean>? = null,
    val title: String? = null,

    val action: String? = null,
    val action_id: String? = null,
) : BaseBean() {
}
