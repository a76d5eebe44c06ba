/*
 * Callback that stores whatever Boolean it receives into the shared check state.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

class BottomBgCheckSetter(private val check: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        check.value = it
    }
}
