// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMGroupListener): group events from the IM server.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    /** Custom data that the server's REST API sent to a group. */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
