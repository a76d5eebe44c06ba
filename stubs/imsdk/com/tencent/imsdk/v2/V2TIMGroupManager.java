// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMGroupManager): groups live on Tencent's IM
// server, which can't be had here; each call reports an error (no IM server).
package com.tencent.imsdk.v2;

import java.util.List;

public final class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private V2TIMGroupManager() {
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        V2TIMManager.noServer("createGroup", callback);
    }
}
