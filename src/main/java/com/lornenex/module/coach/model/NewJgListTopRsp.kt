/*
 * Holds mutable item and sort lists, share data and a single TopAdData rather than a list.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class NewJgListTopRsp(
        var item_data: MutableList<ItemData>,
        var share_data: ShareBean,
        var sort_data: MutableList<SortData>,
        var top_data: TopAdData
)
