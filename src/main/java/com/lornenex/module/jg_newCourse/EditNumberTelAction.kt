/*
 * Callback that writes the held text into user_data.tel of the given bean. It does nothing when
 * many_data or user_data is null.
 */
package com.lornenex.module.jg_newCourse

class EditNumberTelAction(
    private val text: String
) : (NewJGEUserInfoBean) -> Unit {
    override fun invoke(it: NewJGEUserInfoBean) {
        val userData = it.many_data?.user_data
        userData?.tel = text

    }
}
