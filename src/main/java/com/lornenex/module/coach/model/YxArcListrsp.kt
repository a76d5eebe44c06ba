/*
 * Wraps an optional titled list of DataServer.HomeViewType8Bean items.
 */
package com.lornenex.module.coach.model

import com.lornenex.common.utils.DataServer

data class YxArcListrsp(
    val arc_list: List<DataServer.HomeViewType8Bean>?,
    val title: String?
)
