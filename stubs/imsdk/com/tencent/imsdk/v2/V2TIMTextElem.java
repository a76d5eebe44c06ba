// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMTextElem): the text of an IM message.
// No IM server is here, so no message arrives with a text.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    public String getText() {
        return null;
    }
}
