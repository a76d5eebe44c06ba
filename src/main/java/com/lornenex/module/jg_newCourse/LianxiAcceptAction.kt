/*
 * Sets both the shared yunxu state and lxData.yx_status to "1", so the displayed state and the
 * bean hold the same value.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

class LianxiAcceptAction(
    private val yunxu: MutableState<String>,
    private val lxData: NewJGEUserInfoBean.ManyDataBean.LxDataBean
) : () -> Unit {
    override fun invoke() {
        yunxu.value = "1"
        lxData.yx_status = "1"
    }
}
