package com.lornenex.module.course.model

/**
 * Not a data class, so equality compares instances, not courseTypeTitle.
 */
class CourseSelectEntity(
        /**
         * 课程 分类
         */
        var courseTypeTitle: String //title
) {

}
