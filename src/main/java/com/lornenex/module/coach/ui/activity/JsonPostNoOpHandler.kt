/*
 * Shared callback that accepts any value, including null, and ignores it.
 */
package com.lornenex.module.coach.ui.activity

internal object JsonPostNoOpHandler : (Any?) -> Unit {
    override fun invoke(it: Any?) {}
}
