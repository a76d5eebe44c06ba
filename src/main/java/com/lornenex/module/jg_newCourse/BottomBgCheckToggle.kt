/*
 * Click callback that flips the shared check state, so true becomes false and false becomes true
 * on each call.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

class BottomBgCheckToggle(private val check: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        check.value = !check.value
    }
}
