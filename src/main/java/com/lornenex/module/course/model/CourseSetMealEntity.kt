package com.lornenex.module.course.model

/**
 * 套餐
 */
class CourseSetMealEntity(
        var isCheckChange: Boolean,
        var name: String,
        var price: String
) {

}
