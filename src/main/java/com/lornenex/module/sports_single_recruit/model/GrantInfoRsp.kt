/*
 * Wraps a single optional GrantData in grant_data, which defaults to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class GrantInfoRsp(
    var grant_data: GrantData? = null
)
