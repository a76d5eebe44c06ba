/*
 * One sign-up entry: two ids, title and time, as nullable strings.
 */
package com.alranex.adulteducation.model

data class BaomingList(
    var baoming_id: String? = null,
    var exam_id: String? = null,
    var title: String? = null,
    var time: String? = null
)
