/*
 * Turns a scanned code string into a signed sign-in request and fetches sign-in help text,
 * reporting both through a ScanRequestCallback. signIn parses and hashes the code, then hands the
 * fields to requestSignIn, which builds the URL and issues a GET. requestSignHelp parses the JSON
 * reply and forwards only a non-empty help string. Both requests share one lazily created
 * downloader.
 */
package com.lornenex.scanner.signin.presenter.impl;

import android.text.TextUtils;

import com.lornenex.baselib.utils.Base64;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.MD5Utils;
import com.lornenex.baselib.utils.ReversUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.TimeUtils;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.scanner.beans.GetScanHelperInfoBean;
import com.lornenex.scanner.beans.GetScanHelperInfoDataBean;
import com.lornenex.scanner.signin.presenter.ScanRequestCallback;

public class ScanRequestImpl {
    /**
     * Created on the first request by either method and then reused for all later ones.
     */
    private OkDownLoadData downloader;
    private ScanRequestCallback callback;

    public ScanRequestImpl(ScanRequestCallback callback) {
        this.callback = callback;
    }

    private void requestSignIn(String uid, String activity_type, String activity_id, String timeStp, String hashstr) {
        if (downloader == null) {
            downloader = new OkDownLoadData(this.getClass().getName());
        }
        String url = OkNetUrl.buildScanSignUrl(uid, activity_type, activity_id, timeStp, hashstr);

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(String text) {
                // The raw response text is passed on unparsed; with a null callback it is dropped.
                if (callback != null) {
                    callback.onScanResponse(text);
                }
            }
        });

    }

    /**
     * 获取签到帮助
     */
    public void requestSignHelp() {
        if (downloader == null) {
            downloader = new OkDownLoadData(this.getClass().getName());
        }
        String url = OkNetUrl.getSignUseHelpUrl();

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String text) {
                // Each step of the parse returns silently on a null or empty result, so the
                // callback hears only about a usable help string.
                if (callback == null) {
                    return;
                }
                GetScanHelperInfoBean scanHelperInfoBean = GsonUtils.fromJsonString(text,GetScanHelperInfoBean.class);
                if(scanHelperInfoBean == null){
                    return;
                }
                GetScanHelperInfoDataBean dataBean = scanHelperInfoBean.getData();
                if(dataBean == null){
                    return;
                }
                String helpStr = dataBean.getSign_use_help_str();
                if(TextUtils.isEmpty(helpStr)){
                    return;
                }
                callback.onHelpTextReceived(helpStr);
            }
        });
    }

    /**
     * 签到
     *
     * @param resultStr
     */
    public void signIn(String resultStr) {
        // replaceAll treats ConfigUrl.baseUrl as a regular expression. What remains is split on
        // "&&", so "A&&B" gives activity type A and code B, and missing parts become empty
        // strings.
        String newStr = resultStr.replaceAll(ConfigUrl.baseUrl, "");
        String[] strings = newStr.split("\\&\\&");
        String uid = SPUtils.getString2("uid", "");
        String activity_type = strings.length > 0 ? strings[0] : "";
        String pcode = strings.length > 1 ? strings[1] : "";
        // The timestamp is sent reversed, while the token mixed into the hash comes from its
        // formatted form.
        String timeStp = TimeUtils.getCurrentTimestamp();   //时间戳
        String reverseTs = ReversUtils.reverse(timeStp);        //时间戳倒序
        String formatTs = TimeUtils.formatTimestamp(timeStp);
        String tokenstr = MD5Utils.md5(formatTs);
        String pcodeStr = new String(Base64.decode(pcode));    //base64解码
        String reversePcode = ReversUtils.reverse(pcodeStr);    //pcode倒序
        // The hash covers the reversed decoded code and the token, but the request carries pcode
        // still encoded as activity_id.
        String pcodeTsumStr = reversePcode + "YOUR_SIGN_SALT" + tokenstr;
        String hashstr = MD5Utils.md5(pcodeTsumStr);
        requestSignIn(uid, activity_type, pcode, reverseTs, hashstr);
    }

}
