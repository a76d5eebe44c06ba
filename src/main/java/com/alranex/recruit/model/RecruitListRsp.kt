/*
 * Holds nullable mutable lists of AdTopData and PositionData, plus an optional ShareBean.
 */
package com.alranex.recruit.model

import com.lornenex.baselib.beans.ShareBean

data class RecruitListRsp(
    var ad_top_data: MutableList<AdTopData>?,
    var position_data: MutableList<PositionData>?,
    var share_data: ShareBean?,
)
