/*
 * Holds one record as thirteen nullable, mutable String properties and no behaviour.
 */
package com.alranex.recruit.model

/**
 * Generated equals, hashCode and copy span all thirteen fields.
 */
data class DeliverPositionData(
    var addtime: String?,
    var collection_source: String?,
    var collection_source_id: String?,
    var deliver_id: String?,
    var education: String?,
    var is_collection: String?,
    var leaving_message: String?,
    var position_id: String?,
    var position_name: String?,
    var realname: String?,
    var region: String?,
    var salary: String?,
    var years: String?
)
