/*
 * A click handler that forwards each invocation to the wrapped moreClick function.
 */
package com.lornenex.module.jg_newCourse

private class TitleMoreClick(
    private val moreClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        moreClick()
    }
}
