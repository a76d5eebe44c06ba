/*
 * Holds one record as eighteen nullable, mutable String properties, with no logic of its own.
 */
package com.alranex.recruit.model

/**
 * Generated equals, hashCode and copy cover every constructor property listed below.
 */
data class CollectionResumeData(
    var addtime: String?,
    var age: String?,
    var collection_source: String?,
    var collection_source_id: String?,
    var deliver_id: String?,
    var education: String?,
    var is_collection: String?,
    var position_id: String?,
    var position_name: String?,
    var realname: String?,
    var salary: String?,
    var sex: String?,
    var touxiang: String?,
    var uid: String?,
    var work_year: String?,
    var action: String?,
    var action_id: String?,
    var mobile_secret: String?
)
