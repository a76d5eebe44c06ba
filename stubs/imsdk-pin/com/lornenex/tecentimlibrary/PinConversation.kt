// Stand-in for V2TIMConversationManager.pinConversation, which the served Tencent IM SDK (5.1.62, the only
// version served) lacks. Pinning happens on Tencent's IM server, which can't be had: the call reports an error.
package com.lornenex.tecentimlibrary

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationManager

fun V2TIMConversationManager.pinConversation(conversationID: String?, isPinned: Boolean, callback: V2TIMCallback?) {
    callback?.onError(-1, "pinConversation: no IM server here")
}
