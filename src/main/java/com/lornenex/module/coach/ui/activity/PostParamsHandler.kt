/*
 * Shared callback that accepts a string map and ignores it.
 */
package com.lornenex.module.coach.ui.activity

internal object PostParamsHandler : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {}
}
