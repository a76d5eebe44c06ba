/*
 * A shared no-argument callback that does nothing, for callers that need a no-op.
 */
package com.lornenex.common

object SetClickEmptyLambda1 : () -> Unit{
    override fun invoke() {
        //do nothing
    }

}
