/*
 * Private () -> Unit object, visible only within this file, doing nothing.
 */
package com.lornenex.common.compose_view

private object BottomSelectDialogMultipleAction2 : (() -> Unit) {
    override fun invoke() {
    }

}
