// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessage): a message of Tencent's IM server.
// No server is here, so no message arrives and none carries a sender, group or text.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    public String getSender() {
        return null;
    }

    public String getNickName() {
        return null;
    }

    public String getGroupID() {
        return null;
    }

    public V2TIMTextElem getTextElem() {
        return null;
    }
}
