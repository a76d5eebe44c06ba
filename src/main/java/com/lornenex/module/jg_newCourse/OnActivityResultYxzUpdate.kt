/*
 * Writes the held url into user_data.yxz, skipping silently when many_data or user_data is null.
 */
package com.lornenex.module.jg_newCourse

private class OnActivityResultYxzUpdate(
    private val url: String,
) : (NewJGEUserInfoBean) -> Unit {
    override fun invoke(it: NewJGEUserInfoBean) {
        it.many_data?.user_data?.yxz = url
    }
}
