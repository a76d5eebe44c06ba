/*
 * Response holder for college detail, share data and title; every field starts null.
 */
package com.lornenex.module.sports_single_recruit.model

import com.lornenex.baselib.beans.ShareBean

data class NetOrgDetailRsp(

    var college_data: CollegeDataDetail? = null,
    var share_data: ShareBean? = null,
    var title: String? = null

)
