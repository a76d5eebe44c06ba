/*
 * A shared no-argument callback with an empty body, for callers that need a no-op.
 */
package com.lornenex.common

object NewMsgDialogLambda : () -> Unit {
    override fun invoke() {

    }
}
