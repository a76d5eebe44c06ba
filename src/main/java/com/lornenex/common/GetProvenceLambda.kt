/*
 * A String callback that ignores its argument and does nothing.
 */
package com.lornenex.common

object GetProvenceLambda : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
