/*
 * Wraps a no-argument callback in a function object that forwards each call to it.
 */
package com.lornenex.common.compose_view

private class NoRippleClickableAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
