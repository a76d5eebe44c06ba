/*
 * Carries one collected position entry, keeping every value, even ages, flags and times, as
 * nullable text.
 */
package com.alranex.recruit.model

/**
 * Every field is a nullable String with no default, so all seventeen must be given, even as null.
 */
data class CollectionPositionData(
    var addtime: String?,
    var age: String?,
    var collection_source: String?,
    var collection_source_id: String?,
    var deliver_id: String?,
    var education: String?,
    var years: String?,
    var is_collection: String?,
    var position_id: String?,
    var position_name: String?,
    var realname: String?,
    var region: String?,
    var salary: String?,
    var sex: String?,
    var touxiang: String?,
    var uid: String?,
    var work_year: String?
)
