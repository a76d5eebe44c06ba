// Stand-in for Tencent TUIKit TUICore (com.tencent.qcloud.tuicore.interfaces.TUICallback).
package com.tencent.qcloud.tuicore.interfaces;

/** Result of a TUI call. */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
