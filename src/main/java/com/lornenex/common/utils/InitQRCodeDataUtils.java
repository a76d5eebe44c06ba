/*
 * Builds QR code content from the user id's bytes run through the baselib Base64 encoder, then
 * "&&", then the raw baomingId. The argument order puts baomingId first, and a null userId throws.
 */
package com.lornenex.common.utils;

import com.lornenex.baselib.utils.Base64;
import com.lornenex.baselib.utils.LogUtils;

public class InitQRCodeDataUtils {
    private static final String TAG = "InitQRCodeDataUtils";
    /**
     * 初始化二维码
     *
     * @param userId 用户id
     * @param baomingId 名称id
     * @return 二维码信息
     */
    public static String QRCodeData(String baomingId, String userId) {
        StringBuffer qrCodeInfo = new StringBuffer();
        qrCodeInfo.append(Base64.encode(userId.getBytes()));
        qrCodeInfo.append("&&");
        qrCodeInfo.append(baomingId);
        LogUtils.error(TAG,"baomingId:"+baomingId+"  sb:"+qrCodeInfo.toString());
        return qrCodeInfo.toString();

    }
}
