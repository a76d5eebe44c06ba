// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversation): the conversation kinds.
package com.tencent.imsdk.v2;

public final class V2TIMConversation {
    /** A one-to-one chat (the app's ChatInfo type 1). */
    public static final int V2TIM_C2C = 1;

    private V2TIMConversation() {
    }
}
