/*
 * A String result callback that ignores its argument and does nothing.
 */
package com.lornenex.module.jg_newCourse

private data object OnActivityResultNoOp : (String) -> Unit {
    override fun invoke(it: String) {
        // Do nothing
    }
}
