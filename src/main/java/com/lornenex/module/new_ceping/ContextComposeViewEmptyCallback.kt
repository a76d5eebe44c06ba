/*
 * A do-nothing zero-argument callback, usable wherever a () -> Unit handler is required.
 */
package com.lornenex.module.new_ceping

internal object ContextComposeViewEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
