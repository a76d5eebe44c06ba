/*
 * Click callback that inverts the shared check state on each call, the same steps as
 * BottomBgCheckToggle.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

class BottomBgCheckToggleAlt(private val check: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        check.value = !check.value
    }
}
