/*
 * Holds read-only item, sort and AdBean top lists with share data; none of its fields are
 * nullable.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class NewJgListTopNewRsp(
        var item_data: List<ItemData>,
        var share_data: ShareBean,
        var sort_data: List<SortData>,
        var top_data: List<AdBean>
)
