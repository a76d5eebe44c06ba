// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener).
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Hears group chat events; override what you need. */
public abstract class GroupChatEventListener {
    public void onRecvNewMessage(TUIMessageBean message) {
    }
}
