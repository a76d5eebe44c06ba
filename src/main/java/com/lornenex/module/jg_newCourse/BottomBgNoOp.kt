/*
 * Callback that does nothing, for a dialog button that needs no follow-up, as in BottomBgClick.
 */
package com.lornenex.module.jg_newCourse

object BottomBgNoOp : () -> Unit {
    override fun invoke() = Unit
}
