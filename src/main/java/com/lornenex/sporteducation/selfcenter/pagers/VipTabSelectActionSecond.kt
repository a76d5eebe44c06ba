/*
 * Click callback that selects the tab at its fixed index.
 */
package com.lornenex.sporteducation.selfcenter.pagers

internal class VipTabSelectActionSecond(
    private val onSelect: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
