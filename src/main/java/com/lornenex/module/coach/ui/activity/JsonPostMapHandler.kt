/*
 * Shared callback that accepts a string-keyed map and ignores it.
 */
package com.lornenex.module.coach.ui.activity

internal object JsonPostMapHandler : (Map<String, Any>) -> Unit {
    override fun invoke(it: Map<String, Any>) {}
}
