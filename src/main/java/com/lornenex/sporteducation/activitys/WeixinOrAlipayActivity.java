/*
 * Lets the user choose WeChat Pay or Alipay for the order passed in the intent, then starts the
 * chosen payment. Taps on the two rows in onClick keep payType at "weixin", "ali" or empty, and
 * the confirm button fetches the server's payment data for orderId. For WeChat the response is
 * copied into static Constants fields that startWxPay reads afterwards, so they must be filled
 * first. For Alipay the order string is paid on a worker thread, and the result map comes back
 * through handler to be checked for status "9000".
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lornenex.baselib.beans.PaySuccessEvent;
import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AliPayInfo;
import com.lornenex.sporteducation.beans.Result;
import com.lornenex.sporteducation.beans.WXPrepareOrderInfo;
import com.lornenex.sporteducation.eventbuss.RegisterFinishCloseBeforeEventBus;
import com.lornenex.sporteducation.wxapi.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WeixinOrAlipayActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleTextView;
    private IWXAPI wxApi;
    /**
     * Starts as "weixin" in initView. onClick sets it to "ali" or empties it, and it is read only
     * when the sure button is tapped.
     */
    private String payType;
    private ImageView checkBox,
            aliCheckBox;
    private RelativeLayout weixinLayout,
            aliLayout;
    private Button sureButton;
    private AliPayInfo aliPayInfo;
    //微信标记
    private boolean weixinSelected = true,
            //支付宝标记
            aliSelected = false;
    /**
     * queryOrderUid falls back to uid when the intent has no queryOrderUid extra. It goes into the
     * Alipay result map and into Constants for WeChat.
     */
    private String uid, queryOrderUid;
    //订单编号
    private String orderId;

    //定义OkHttp连接
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());
    //handle用来处理支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Only what == 1, sent by runAliPay, is handled. The Handler is built while the activity
        // is constructed, so it is tied to that thread's looper, and the toast, events and finish
        // run there rather than on the pay thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //支付宝支付结果
                case 1: {
                    LogUtils.errorWithContext(WeixinOrAlipayActivity.this, "支付宝支付结果============");
                    @SuppressWarnings("unchecked")
                    //定义Result对象
                            Result result = new Result((Map<String, String>) msg.obj); //获取支付结果信息
                    result.getResult();
                    // Any status other than exactly "9000", including null, falls to the failure
                    // branch. That branch posts a false PaySuccessEvent and leaves this activity
                    // open.
                    String resultStatus = result.getResultStatus();
                    //支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.errorWithContext(WeixinOrAlipayActivity.this, "支付成功============");
                        ToastUtils.showShort(WeixinOrAlipayActivity.this, "支付成功");
                        // On success both events are posted before finish() closes this screen.
                        BaseExtensionsKt.postEvent(new PaySuccessEvent(true, orderId));
                        BaseExtensionsKt.postEvent(new RegisterFinishCloseBeforeEventBus());
                        WeixinOrAlipayActivity.this.finish();
                    }
                    //支付失败
                    else {
                        LogUtils.errorWithContext(WeixinOrAlipayActivity.this, "支付失败============");
                        ToastUtils.showShort(WeixinOrAlipayActivity.this, "支付失败");
                        BaseExtensionsKt.postEvent(new PaySuccessEvent(false, orderId));
                    }
                }
                break;
            }
        }
    };

    /**
     * Requests the URL that OkNetUrl.buildOrderCancelUrl builds for orderId and parses the reply
     * into aliPayInfo. It then switches to the UI thread, where error 0 leads to startAliPay and
     * any other value shows the server's message.
     */
    private void fetchAliPayInfo() {
        String url = OkNetUrl.buildOrderCancelUrl(orderId);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String content) {
                //得到aliPayInfo
                aliPayInfo = GsonUtils.fromJsonString(content, AliPayInfo.class);
                runOnUiThread(this::handleResult);
            }

            //检查结果并开启支付宝支付
            private void handleResult() {
                if (aliPayInfo.error == 0) {
                    startAliPay();
                } else {
                    ToastUtils.showShort(WeixinOrAlipayActivity.this, aliPayInfo.message);
                }
            }
        });
    }

    /**
     * Starts runAliPay on a new thread, because PayTask.payV2 blocks until the Alipay flow ends. A
     * non-zero error shows the numeric code as a toast instead.
     */
    private void startAliPay() {

        if (aliPayInfo.error == 0) {
            Runnable payRunnable = this::runAliPay;
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort(this, aliPayInfo.error + "");
        }
    }


    private void bindViews() {
        backButton = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title_tv);
        checkBox = findViewById(R.id.checkbox);
        weixinLayout = findViewById(R.id.weixin_rela);
        sureButton = findViewById(R.id.sure);
        aliCheckBox = findViewById(R.id.checkbox_ali);
        aliLayout = findViewById(R.id.ali_rela);
    }

    /**
     * 初始化
     */
    private void initView() {
        bindViews();
        titleTextView.setText("订单支付");
        //得到订单编号
        orderId = getIntent().getStringExtra("order");
        uid = getIntent().getStringExtra("uid");
        queryOrderUid = getIntent().getStringExtra("queryOrderUid");
        if (queryOrderUid == null) queryOrderUid = uid;
        LogUtils.errorWithContext(this, "拿到的订单是===============" + orderId);
        //用静态变量储存
        Constants.orderId = orderId;
        // WeChat is preselected: payType, checkBox's selected state and weixinSelected all start
        // in agreement, so tapping confirm right away takes the WeChat path.
        payType = "weixin";
        backButton.setOnClickListener(this);
        checkBox.setSelected(true);
        weixinLayout.setOnClickListener(this);
        aliCheckBox.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  //初始化支付页面
        setContentView(R.layout.activity_weixin_alipay);
        //初始化微信App的对象
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // initView runs after setContentView because bindViews looks its views up in that layout.
        initView();
    }

    //调起支付宝支付步骤
    private void runAliPay() {


        //调用支付工具类
        PayTask alipay = new PayTask(WeixinOrAlipayActivity.this);
        //调用支付
        Map<String, String> result = alipay.payV2(aliPayInfo.data.list_data.order_string, true);
        //回调支付宝的支付结果
        result.put("queryOrderUid", queryOrderUid);
        // queryOrderUid has been added beside the SDK's own result keys, and the map is handed to
        // handleMessage as msg.obj under what 1.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Builds a PayReq entirely from static Constants fields, so it depends on handleOrder having
     * stored them just before. Clients that report a supported API level below the threshold get a
     * "version too low" toast and no request is sent.
     */
    private void startWxPay() {
        // 微信客户端支持的最低支付 API 版本
        if (wxApi.getWXAppSupportAPI() >= 570425345) {
            //以下是调起微信支付的支付步骤
            //初始化微信支付的request
            PayReq request = new PayReq();
            //appId
            request.appId = Constants.appId;
            Constants.queryOrderUid = queryOrderUid;
            //商户号partnerId
            request.partnerId = Constants.partnerId;
            //订单号 prepayId
            request.prepayId = Constants.prepayId;
            //packageValue
            request.packageValue = Constants.packageValue;
            //随机字串 nonceStr
            request.nonceStr = Constants.nonceStr;
            //时间戳 timeStamp
            request.timeStamp = Constants.timeStamp;
            //签名 sign
            request.sign = Constants.sign;
            LogUtils.errorWithContext(this, "参数====appId==" + request.appId + "req.partnerId=====" + request.partnerId
                    + "req.prepayId=====" + request.prepayId + "req.packageValue======" + request.packageValue + "req.nonceStr=======" + request.nonceStr
                    + "req.timeStamp====" + request.timeStamp);
            //调起微信支付
            wxApi.sendReq(request);
        } else {
            ToastUtils.showShort(WeixinOrAlipayActivity.this, "微信版本过低，不支持支付");
        }
    }

    /**
     * Requests the URL that OkNetUrl.buildOrderStatusUrl builds for orderId, parses it as
     * WXPrepareOrderInfo, and handles it on the UI thread.
     */
    private void fetchWxPayInfo() {
        String url = OkNetUrl.buildOrderStatusUrl(orderId);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(String content) {
                WXPrepareOrderInfo prepareOrderInfo = null;
                prepareOrderInfo = GsonUtils.fromJsonString(content, WXPrepareOrderInfo.class);
                // The copy is needed because prepareOrderInfo is assigned twice, so it is not
                // effectively final and the lambda cannot capture it.
                WXPrepareOrderInfo finalPrepareOrderInfo = prepareOrderInfo;
                runOnUiThread(() -> handleOrder(finalPrepareOrderInfo));
            }

            //处理微信预下单结果
            private void handleOrder(WXPrepareOrderInfo prepareOrderInfo) {
                // A non-zero error, or success false, shows the server message. Error 0 with null
                // list_data does nothing at all.
                if (prepareOrderInfo.error == 0) {
                    WXPrepareOrderInfo.DataBean.ListDataBean datas = prepareOrderInfo.data.list_data;
                    if (datas != null) {
                        //成功，开启微信支付
                        if (datas.success) {
                            Constants.appId = datas.appid;
                            Constants.prepayId = datas.prepayid;
                            Constants.partnerId = datas.partnerid;
                            Constants.nonceStr = datas.noncestr;
                            Constants.packageValue = datas.packageX;
                            Constants.timeStamp = datas.timestamp;
                            Constants.sign = datas.sign;
                            Constants.paySuccess = datas.success;
                            // registerApp uses the appid just received, and only then does
                            // startWxPay read the fields set above.
                            wxApi.registerApp(Constants.appId);
                            startWxPay();
                        }
                        //失败，提示用户
                        else {
                            ToastUtils.showShort(WeixinOrAlipayActivity.this, prepareOrderInfo.message);
                        }
                    }
                } else ToastUtils.showShort(WeixinOrAlipayActivity.this, prepareOrderInfo.message);
            }
        });
    }

    /**
     * The two rows act as an exclusive toggle. Starting with WeChat selected, tapping ali_rela
     * sets payType "ali" and clears WeChat. Tapping it again sets payType to "", so the confirm
     * button then shows "请选择支付方式".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ali_rela:
                if (aliSelected) {
                    aliCheckBox.setSelected(false);
                    aliSelected = false;
                    payType = "";
                } else {
                    aliCheckBox.setSelected(true);
                    aliSelected = true;
                    payType = "ali";
                }
                weixinSelected = false;
                checkBox.setSelected(false);
                break;
            case R.id.back:
                finish();
                break;
            // An empty payType, left after deselecting a row, reaches the final else branch.
            case R.id.sure:  //确认
                LogUtils.errorWithContext(this, "拿到的paystule是===================" + payType);
                //微信支付
                if (payType.equals("weixin")) {
                    fetchWxPayInfo();
                }
                //支付宝支付
                else if (payType.equals("ali")) {
                    fetchAliPayInfo();
                }
                //没有选择支付方式
                else {
                    ToastUtils.showShort(WeixinOrAlipayActivity.this, "请选择支付方式");
                }
                break;
            case R.id.weixin_rela:
                if (weixinSelected) {
                    checkBox.setSelected(false);
                    weixinSelected = false;
                    payType = "";
                } else {
                    checkBox.setSelected(true);
                    weixinSelected = true;
                    payType = "weixin";
                }
                aliSelected = false;
                aliCheckBox.setSelected(false);
                break;
        }
    }
}
