/*
 * Private no-argument callback object; calling it has no effect at all.
 */
package com.lornenex.common.compose_view

private object BottomSelectDialogMultipleAction1 : (() -> Unit) {
    override fun invoke() {
    }

}
