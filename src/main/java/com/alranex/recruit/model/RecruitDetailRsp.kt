/*
 * Groups jigou_data, position detail and share data; any part may be null.
 */
package com.alranex.recruit.model

import com.lornenex.baselib.beans.ShareBean

data class RecruitDetailRsp(
    var jigou_data: JigouData?,
    var position_data: PositionDetailData?,
    var share_data: ShareBean?
)
