/*
 * Supplies a String callback that ignores its argument and does nothing.
 */
package com.lornenex.module.coach.ui.activity

object SetUpPlRZNoOp: Function1<String, Unit?> {
    override fun invoke(p1: String) {
    }
}
