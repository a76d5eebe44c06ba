/*
 * Holds only a position_id and a position_name, both nullable strings.
 */
package com.alranex.recruit.model

data class PositionDataInfo (
        var position_id: String?,
        var position_name: String?
)
