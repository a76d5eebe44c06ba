package com.lornenex.sporteducation.wxapi;

import com.lornenex.sporteducation.signup_release.plaque_apply.ActionData1;

/**
 * WeChat app id and the state of the payment in progress: the pay screens copy the server's prepay
 * fields here before building the PayReq, and the result screen reads the order and the pending
 * push action back.
 */
public class Constants {

    /**
     * The WeChat open-platform app id, as FocusLink and ShareUtils pass it to WXAPIFactory.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String appId;
    public static String partnerId;
    public static String prepayId;
    public static String nonceStr;
    public static String packageValue;
    public static String timeStamp;
    public static String sign;

    /** The server's success flag for the prepared order (OrderPayActivity). */
    public static boolean prepareSuccess;
    /** The server's success flag for the prepared order (WeixinOrAlipayActivity). */
    public static boolean paySuccess;

    public static String orderId;
    public static String queryOrderUid;
    public static String payQueryOrderUid;
    public static String payOrderNumber;

    /** Where to go once the payment is done. */
    public static ActionData1 payJumpData;
    /** A push action waiting to be opened by the pay result screen; cleared once handled. */
    public static ActionData1 pushData;
}
