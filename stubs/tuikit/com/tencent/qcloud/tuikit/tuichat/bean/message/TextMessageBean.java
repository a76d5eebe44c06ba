// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

/** A text message; its text is the IM message's text element. */
public class TextMessageBean extends TUIMessageBean {
    public String getText() {
        V2TIMMessage message = getV2TIMMessage();
        V2TIMTextElem elem = message == null ? null : message.getTextElem();
        return elem == null ? null : elem.getText();
    }
}
