package com.lornenex.module.course.model

import java.io.File

/**
 * Holds an optional file and a non-null type, both changeable through the setters.
 */
class CourseCommentPicVideoEntity {
    constructor(
        fils: File?,
        type: String
    ) : super() {
        this.fils = fils
        this.type = type
    }

    private var fils: File?
    private var type: String

    fun getFils(): File? {
        return fils
    }

    fun setFils(fils: File?) {
        this.fils = fils
    }

    fun getType(): String {
        return type
    }

    fun setType(type: String) {
        this.type = type
    }
}
