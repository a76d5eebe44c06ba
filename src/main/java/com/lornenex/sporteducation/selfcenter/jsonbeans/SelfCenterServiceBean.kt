/*
 * Pairs a nullable title with its nullable service items, and declares no view type.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean

data class SelfCenterServiceBean(
    val title:String?,
    val lists:List<SelfCenterServiceListItemBean>?
):BaseBean()
