// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMManager): the client of Tencent's IM server,
// which can't be had here. Each call reports an error through its callback (no IM server).
package com.tencent.imsdk.v2;

public final class V2TIMManager {
    /** Error code every call reports: there is no IM server to reach. */
    public static final int ERR_NO_SERVER = -1;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    static void noServer(String call, V2TIMCallback callback) {
        if (callback != null) callback.onError(ERR_NO_SERVER, call + ": no IM server here");
    }

    static void noServer(String call, V2TIMValueCallback<?> callback) {
        if (callback != null) callback.onError(ERR_NO_SERVER, call + ": no IM server here");
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        noServer("login", callback);
    }

    /** Signing out is a request to the IM server too: it reports the error, and the caller's own sign-out goes on. */
    public void logout(V2TIMCallback callback) {
        noServer("logout", callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        noServer("setSelfInfo", callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        noServer("joinGroup", callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        noServer("quitGroup", callback);
    }

    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        noServer("sendGroupTextMessage", callback);
    }

    /** Group events come from the IM server; none arrive here, so the listener is never called. */
    public void setGroupListener(V2TIMGroupListener listener) {
    }
}
