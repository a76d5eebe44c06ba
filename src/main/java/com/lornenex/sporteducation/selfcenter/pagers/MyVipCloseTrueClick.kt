/*
 * Click callback that always reports true to the wrapped handler.
 */
package com.lornenex.sporteducation.selfcenter.pagers

internal class MyVipCloseTrueClick(private val click: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        click(true)
    }
}
