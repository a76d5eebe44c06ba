/*
 * Private singleton callback of type () -> Unit with an empty invoke().
 */
package com.lornenex.common.compose_view

private object BottomSelectDialogAction2 : (() -> Unit) {
    override fun invoke() {
    }

}
