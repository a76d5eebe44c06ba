/*
 * Change callback that copies the current value of the shared text state into ksData.price,
 * reading the state rather than its String argument.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

class EditPriceChangeAction(
    private val ksData: NewJGEUserInfoBean.ManyDataBean.KsDataBean,
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        ksData.price = text.value
    }
}
