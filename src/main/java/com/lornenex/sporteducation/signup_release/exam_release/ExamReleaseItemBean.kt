/*
 * Pairs an item label with a url and offers the label as the text to show in a selection list.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class ExamReleaseItemBean(
    val item: String?,
    val url: String?
) : BaseBean(), BaseSiftTxt {
    /**
     * A null item gives an empty string, so callers never get null here.
     */
    override fun getText(): String {
        return item ?: "";
    }
}
