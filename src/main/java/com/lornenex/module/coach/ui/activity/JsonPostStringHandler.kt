/*
 * Shared callback that accepts a string and ignores it.
 */
package com.lornenex.module.coach.ui.activity

internal object JsonPostStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
