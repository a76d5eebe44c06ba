/*
 * Holds item_data, a mutable, nullable list of ItemData that is null unless set.
 */
package com.lornenex.module.course.model

data class CourseProjectItemRsp(
        var item_data: List<ItemData>? = null
)
