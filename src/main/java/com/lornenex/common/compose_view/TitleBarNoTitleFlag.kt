/*
 * A shared no-argument predicate object whose invoke returns true on every call.
 */
package com.lornenex.common.compose_view

internal object TitleBarNoTitleFlag : () -> Boolean {
    override fun invoke() = true
}
