/*
 * Shared callback that accepts a map and ignores its contents.
 */
package com.lornenex.module.coach.ui.activity

internal object AccountPostMapHandler : (Map<Any, Any>) -> Unit {
    override fun invoke(it: Map<Any, Any>) {}
}
