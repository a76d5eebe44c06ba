/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

internal object InitListenerNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
