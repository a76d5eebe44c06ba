/*
 * Function object whose invocation does nothing, usable wherever a () -> Unit is expected.
 */
package com.lornenex.sporteducation.pager.homev5

internal object RequestLocationCallback : () -> Unit {
    override fun invoke() {
    }
}
