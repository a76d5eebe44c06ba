// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.interfaces.C2CChatEventListener).
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Hears one-to-one chat events; override what you need. */
public abstract class C2CChatEventListener {
    public void onRecvNewMessage(TUIMessageBean message) {
    }
}
