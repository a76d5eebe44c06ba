/*
 * Pairs an optional file with a type string, and both stay reassignable after construction.
 */
package com.lornenex.module.course.model

import java.io.File

class CourseCommentPicVideoEntity {
    constructor(
        fils: File?,
        type: String
    ) : super() {
        this.fils = fils
        this.type = type
    }

    var fils: File?
    var type: String
}
