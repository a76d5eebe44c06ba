/*
 * Four nullable strings, all defaulting to null; both ids are kept as strings.
 */
package com.lornenex.module.higher_education_course.model

data class JigouData(
    var cover: String? = null,
    var realname: String? = null,
    var teacher_id: String? = null,
    var teacher_uid: String? = null
)
