/*
 * Holds nullable collected-position entries and a title, and no field has a default.
 */
package com.alranex.recruit.model

data class CollectionListUserRsp(
        var collection_position_data: List<CollectionPositionData>?,
        var title: String?
)
