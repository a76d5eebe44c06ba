/*
 * Shared callback for a nullable Throwable; invoke ignores its argument.
 */
package com.lornenex.module.coach.ui.activity

internal object AccountPostErrorHandler : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
    }
}
