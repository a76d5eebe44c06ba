/*
 * A no-argument click handler that does nothing when invoked.
 */
package com.lornenex.module.jg_newCourse

private data object TitleEmptyClick : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
