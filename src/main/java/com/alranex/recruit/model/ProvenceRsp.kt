/*
 * Wraps a nullable province list that defaults to null when absent.
 */
package com.alranex.recruit.model

data class ProvenceRsp(var province_data: List<ProvinceData>? = null)
