/*
 * Receives the scan frame rectangle that ViewfinderView reports while drawing.
 */
package com.lornenex.scanner.signin.presenter;

import android.graphics.Rect;

public interface GetFrameCallback {
    /**
     * 获取扫码区域位置与宽高
     * @param rect
     */
    public void onFrameRect(Rect rect);
}
