// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversationManager): conversations live on
// Tencent's IM server, which can't be had here; pinning reports an error (no IM server).
package com.tencent.imsdk.v2;

public final class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationManager() {
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager.noServer("pinConversation", callback);
    }
}
