/*
 * A thin wrapper that forwards login and logout to the IM SDK singleton. It also stores a
 * replaceable no-argument action.
 */
package com.lornenex.tecentimlibrary

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

internal object MTIMManager  {
    /**
     * Starts as a no-op lambda and is replaced by setToEvalAction.
     */
    private var toEval: () -> Unit = {}
    fun login2(identifier: String, userSig: String, callback: V2TIMCallback) {
        V2TIMManager.getInstance().login(identifier, userSig, callback)
    }

    fun logout2(callback: V2TIMCallback) {
        V2TIMManager.getInstance().logout(callback)
    }
    fun setToEvalAction(toEvalAction: () -> Unit) {
        this.toEval = toEvalAction
    }
}
