/*
 * Represents one picture in a recycler list, backed by either a local File or a URL string. Each
 * constructor fills only one of them and leaves the other null.
 */
package com.lornenex.module.course.model

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity
import java.io.File

class CoursePicItemEntity() : BaseBean(), AbsEntity {
    var mPicFile: File? = null
    var mPicUrl: String? = null

    /**
     * The view type is a constant, so file-backed and URL-backed items share one layout.
     */
    override fun getViewType(): Int {
        return 16
    }

    constructor(picUrl: String) : this() {
        this.mPicUrl = picUrl
    }

    constructor(picFile: File?) : this() {
        this.mPicFile = picFile
    }


}
