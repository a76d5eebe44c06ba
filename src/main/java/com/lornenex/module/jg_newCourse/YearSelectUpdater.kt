/*
 * Writes the chosen year into user_data.zj_year, and does nothing if many_data or user_data is
 * null.
 */
package com.lornenex.module.jg_newCourse

class YearSelectUpdater(private val item: String) : (NewJGEUserInfoBean) -> Unit {
    override fun invoke(it: NewJGEUserInfoBean) {
        it.many_data?.user_data?.zj_year = item
    }
}
