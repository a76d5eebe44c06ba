/*
 * Stateless selector that returns the given position as the key and ignores the item.
 */
package com.lornenex.module.new_ceping

import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean

object ItemIndexSelector : (Int, ExamReleaseListItemBean) -> Any {
    override fun invoke(it: Int, item: ExamReleaseListItemBean): Any {
        return it
    }
}
