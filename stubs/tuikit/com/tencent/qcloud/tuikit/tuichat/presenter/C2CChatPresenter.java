// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter).
package com.tencent.qcloud.tuikit.tuichat.presenter;

/** Presenter of a one-to-one chat. Without an IM service there are no message events to listen to. */
public class C2CChatPresenter {
    public void initListener() {
    }
}
