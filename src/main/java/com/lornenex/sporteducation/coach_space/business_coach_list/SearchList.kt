/*
 * Holds the two option lists, typed PxType and YdItemType, as one bean.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.baselib.beans.BaseBean

data class SearchList(
    val px_type: List<PxType>?,
    val yd_item_type: List<YdItemType>?
) : BaseBean()
