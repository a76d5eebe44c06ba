/*
 * Stores the string in user_data.yd_jn with each asterisk turned into a comma, so "a*b" becomes
 * "a,b". A null many_data or user_data skips the write.
 */
package com.lornenex.module.jg_newCourse

internal class SelectItemYdJnUpdate(
    private val stringExtra: String,
) : (NewJGEUserInfoBean) -> Unit {
    override fun invoke(it: NewJGEUserInfoBean) {
        it.many_data?.user_data?.yd_jn = stringExtra.replace("*", ",")
    }
}
