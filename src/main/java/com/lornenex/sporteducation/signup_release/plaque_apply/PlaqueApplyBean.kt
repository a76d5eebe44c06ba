/*
 * Page response: a screen title and the items to list.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.baselib.beans.BaseBean

data class PlaqueApplyBean(
    val title: String?,
    val data_list: MutableList<PlaqueApplyItemBean>?,
) : BaseBean()
