/*
 * Builds a signed mobile verification URL and issues a GET through the given OkDownLoadData, with
 * results going to callBack. The signature is the MD5 of the reversed code plus a salt, joined
 * with the MD5 of the formatted current timestamp; the reversed raw timestamp travels in the URL
 * beside it.
 */
package com.lornenex.sporteducation.utils;

import com.lornenex.baselib.utils.MD5Utils;
import com.lornenex.baselib.utils.ReversUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.TimeUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;

public final class VerificationCodeUtils {

    public static void requestVerificationCode(OkDownLoadData data, String code, String type, OkDownLoadData.ObjectCallBack callBack) {
        String mtime = TimeUtils.getCurrentTimestamp();
        //倒序mtime
        String revmtime = ReversUtils.reverse(mtime);
        //格式化时间戳
        String timestamp = TimeUtils.formatTimestamp(mtime);
        //md5(格式后时间戳)
        String dialogsign = MD5Utils.md5(timestamp);
        String sign1 = ReversUtils.reverse(code) + "YOUR_SIGN_SALT";
        //md5(倒序code + 盐 + dialogsign)
        String sign = MD5Utils.md5(sign1 + dialogsign);
        String url = OkNetUrl.buildMobileVerifyUrl(code, revmtime, sign, type, SPUtils.getUid());
        data.get(url, callBack);
    }
}
