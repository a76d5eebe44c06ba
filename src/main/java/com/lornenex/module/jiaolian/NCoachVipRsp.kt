/*
 * Shape that Gson fills from the data object of the coach center response.
 */
package com.lornenex.module.jiaolian

data class NCoachVipRsp(
    val info_data: InfoData,
    val tile: String
)
