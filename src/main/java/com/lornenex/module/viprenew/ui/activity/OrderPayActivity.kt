/*
 * Runs an order-payment screen. It reads order parameters from the launching intent, asks the
 * presenter for the order's line items on resume, and shows them in a RecyclerView through
 * PayOrderAdapter, which shares payListData with this activity. Item clicks open note, address,
 * invoice, option-picker and coupon screens, and their results are written back into payListData.
 * Submitting requires the agreement checkbox; it copies address, note and invoice fields out of
 * the list, sends the order-submit request, then either opens the result screen for a free order
 * or fetches Alipay or WeChat parameters according to payChannel. PaySuccessEvent over EventBus
 * drives the outcome, with isPaid deciding whether onDestroy reports failure.
 */
package com.lornenex.module.viprenew.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ThreadUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.coach.dialog.JgSelectQuan
import com.lornenex.module.viprenew.adapter.PayOrderAdapter
import com.lornenex.module.viprenew.model.PayListDataBean
import com.lornenex.module.viprenew.model.PayOrderListRsp
import com.lornenex.module.viprenew.presenter.PayOrderPresenter
import com.lornenex.module.viprenew.view.PayOrderView
import com.lornenex.netlib.net.ConfigUrl
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.sporteducation.activitys.NewPayDetailResultActivity
import com.lornenex.sporteducation.activitys.NoteActivity
import com.lornenex.sporteducation.beans.AliPayInfo
import com.lornenex.sporteducation.beans.OrderListSaveInfo
import com.lornenex.sporteducation.beans.Result
import com.lornenex.sporteducation.beans.WXPrepareOrderInfo
import com.lornenex.sporteducation.eventbuss.RegisterFinishCloseBeforeEventBus
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.UrlCodeUtils
import com.lornenex.sporteducation.wxapi.Constants
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.jalrinix.medo.ui.setting.mailing_address.address_list.startForPayOrder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.WeakHandler
import com.zy.libs.utils.QuickWorkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单支付
 */
@Route(path = "/app/NewBuyVipActivity")
class OrderPayActivity : RootActivity<PayOrderView, PayOrderPresenter>(), PayOrderView {
    companion object {
        /**
         * Opened through FocusLink with the "wap" action when the agreement text is tapped.
         */
        private val agreementUrl = ConfigUrl.baseUrl + "m=m&c=public&a=signup_common&id=1634"
    }

    /**
     * Set only through setEnergyMode from the adapter's jifenListener; while true, toPayOrder
     * appends &is_energy=1 to the submit URL.
     */
    private var isEnergy = false
    /**
     * Invoice heading returned under request code 3333; showPayOrders copies it back into the
     * fapiao item after every reload, so a refresh does not drop it.
     */
    private var invoceHeadTitle: String? = null

    /** 是否已支付成功（用于控制关闭页面时的事件） */
    private var isPaid = false

    /** 当前点击的item索引 */
    private var clickedPosition = 0
    /**
     * Assigned in initView, which initViews calls before initListener attaches listeners to it.
     */
    private lateinit var mPayOrderAdapter: PayOrderAdapter
    /**
     * The same list instance is handed to PayOrderAdapter, so showPayOrders clears and refills it
     * in place and then notifies the adapter.
     */
    private val payListData: MutableList<PayListDataBean> = ArrayList()

    /**
     * Filled by readIntentExtras and sent with every presenter request and submit URL.
     */
    private var uid = ""
    private var queryOrderUid = ""
    private var price = ""
    private var orderNumber = ""
    private var order_to = ""
    private var dict_id = ""
    private var sign: String = ""

    // 选中的地址id
    private var address_id: String = ""

    // 发票类型
    private var invoiceType: String = ""
    /**
     * Copied from the recipient_address item on submit; only the rank_certificate_apply URL
     * carries them.
     */
    private var mobile: String = ""
    private var realName: String = ""
    /**
     * Taken from the note item on submit, then replaced in toPayOrder by the adapter's note when
     * that is non-empty; URL-encoded before sending.
     */
    private var note: String = ""
    private var fapiaoTitle: String = ""
    /**
     * Holds the fapiao item's key_value_2 and is appended as fapiao_content on every submit URL.
     */
    private var tvFapiaoTaxRegieterNo: String = ""

    // 支付方式
    private var payType: String = "weixin"

    // 支付渠道（wxPay/aliPay）
    private var payChannel: String = "wxPay"

    /**
     * Query fragment returned by the invoice screen under request code 3333; toPayOrder appends it
     * only while couponSelected is true, and it is passed back to the invoice screen when that is
     * reopened.
     */
    private var mInvoiceUrl: String = ""

    /**
     * Created on first use; every GET in this screen goes through this single instance.
     */
    private val okDownLoad: OkDownLoadData by lazy {
        OkDownLoadData(this.javaClass.name)
    }

    /**
     * Set from the adapter's onInvoiceChanged callback and read only by toPayOrder to decide
     * whether mInvoiceUrl is appended.
     */
    private var couponSelected: Boolean = false

    /**
     * Last response given to showPayOrders. It stays null until the first load, and toPayOrder
     * adds no base URL while it is null. Both payment fetches read order_number from it, falling
     * back to an empty string.
     */
    private var payOrderRsp: PayOrderListRsp? = null

    // WeChat API
    private var wxApi: IWXAPI? = null

    // Alipay info holder
    private var aliPayInfo: AliPayInfo? = null

    /**
     * Receives the Alipay result that checkAliPayInfo posts from its background thread with what =
     * 1. The map is wrapped in Result, and the status "9000" counts as success. A PaySuccessEvent
     * is posted either way, using the order number from payOrderRsp. Success also posts
     * RegisterFinishCloseBeforeEventBus and finishes the activity.
     */
    private val handler = WeakHandler { msg ->
        if (msg.what == 1) {
            LogUtils.errorWithContext(this@OrderPayActivity, "支付宝支付结果============")
            val resultInfo = msg.obj as Map<String, String>
            val result = Result(resultInfo)
            result.getResult()
            val resultCode = result.getResultStatus()
            val orderNumber = payOrderRsp?.info?.order_number ?: ""
            var isSuccess = false
            if (TextUtils.equals(resultCode, "9000")) {
                isSuccess = true
                LogUtils.errorWithContext(this@OrderPayActivity, "支付成功============")
                ToastUtils.showShort(this@OrderPayActivity, "支付成功")
            } else {
                LogUtils.errorWithContext(this@OrderPayActivity, "支付失败============")
                ToastUtils.showShort(this@OrderPayActivity, "支付失败")
                isSuccess = false
            }
            // This activity is registered for PaySuccessEvent, so paySuccess also receives this;
            // on success it sets isPaid, which keeps onDestroy from posting a failure.
            postEvent(PaySuccessEvent(isSuccess, orderNumber))
            if (isSuccess) {
                postEvent(RegisterFinishCloseBeforeEventBus())
                finish()
            }
        }
        false
    }

    /**
     * 获取支付宝订单参数
     */
    private fun fetchAliPayOrder() {
        // Looks up Alipay order parameters for the current order number. The body is parsed on the
        // callback thread, and only the outcome is handled in runOnUiThread. On error the response
        // message is shown, or an empty toast if parsing failed.
        val order_number = payOrderRsp?.info?.order_number ?: ""
        val url = OkNetUrl.buildOrderCancelUrl(order_number)
        okDownLoad.get(url, object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(str: String) {
                    aliPayInfo = GsonUtils.fromJsonString<AliPayInfo>(
                        str,
                        AliPayInfo::class.java
                    )
                runOnUiThread {
                    if (aliPayInfo != null && aliPayInfo!!.error == 0) {
                        checkAliPayInfo()
                    } else {
                        ToastUtils.showShort(this@OrderPayActivity, aliPayInfo?.message ?: "")
                    }
                }
            }
        })
    }

    /**
     * Checks aliPayInfo again, then runs PayTask.payV2 on a background thread through ThreadUtils
     * because the call blocks until the Alipay flow ends. The result map gets queryOrderUid added
     * and is handed to handler on the main thread.
     */
    private fun checkAliPayInfo() {
        if (aliPayInfo == null || aliPayInfo!!.error != 0) {
            ToastUtils.showShort(this, "" + aliPayInfo?.error)
            return
        }
        val mRunnable = Runnable {
            val alipay = PayTask(this@OrderPayActivity)
            val orderString: String? = aliPayInfo?.data?.list_data?.order_string
            val result = alipay.payV2(orderString, true)!!
            result["queryOrderUid"] = queryOrderUid
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }

        ThreadUtils.runInBackground(mRunnable)
    }

    /**
     * An empty or missing uid extra falls back to SPUtils.getUid(), and an empty queryOrderUid
     * falls back to that uid. With neither extra given, both end up as the stored uid. The
     * dictionary id is read from the "dict" key.
     */
    private fun readIntentExtras() {
        val intent = intent ?: return
        uid = if (TextUtils.isEmpty(intent.getStringExtra("uid"))) SPUtils.getUid() else (intent.getStringExtra("uid") ?: "")
        queryOrderUid =
            if (TextUtils.isEmpty(intent.getStringExtra("queryOrderUid"))) uid else (intent.getStringExtra("queryOrderUid") ?: "")
        price = intent.getStringExtra("price") ?: ""
        orderNumber = intent.getStringExtra("order_number") ?: ""
        order_to = intent.getStringExtra("order_to") ?: ""
        dict_id = intent.getStringExtra("dict") ?: ""
        sign = intent.getStringExtra("sign") ?: ""
    }

    /**
     * 协议确认弹窗：同意则勾选协议，不同意则取消勾选
     */
    private fun showAgreementDialog(str: String?) {
        // Both buttons write the agreement checkbox, so the submit button passes its check only
        // after "同意" here or a manual tick.
        val dialog = MessageDialog.show(this, "提示", str ?: "", "同意", "不同意")
            .setStyle(DialogSettings.STYLE.STYLE_IOS)
        dialog.setOnCancelButtonClickListener { _, _ ->
            findViewById<CheckBox>(R.id.iv_check_status).isChecked = false
            false
        }
        dialog.setOnOkButtonClickListener { _, _ ->
            findViewById<CheckBox>(R.id.iv_check_status).isChecked = true
            false
        }
    }

    /**
     * 确认支付
     */
    private fun toPayOrder() {
        // The adapter's note wins over the note item's value collected on submit, but only when it
        // is non-empty.
        if (mPayOrderAdapter.note != "") {
            note = mPayOrderAdapter.note
        }
        val url: StringBuilder = StringBuilder()
        // This local shadows the field, so the invoice fragment is sent only while couponSelected
        // is true.
        val mInvoiceUrl = if (couponSelected) this.mInvoiceUrl else ""

        payOrderRsp?.info?.let { orderInfo ->
            url.append(
                if (QuickWorkUtils.safeEquals(orderInfo.order_source, "rank_certificate_apply")) {
                    OkNetUrl.buildOrderFullUrl(
                        uid,
                        orderInfo.order_number, "", orderInfo.order_to,
                        fapiaoTitle, invoiceType, UrlCodeUtils.encode(note), payType, dict_id,
                        realName, mobile, invoiceType, address_id
                    ) + mInvoiceUrl + "&fapiao_content=" + tvFapiaoTaxRegieterNo
                } else {
                    OkNetUrl.buildOrderSubmitUrl(
                        uid,
                        orderInfo.order_number, "", orderInfo.order_to,
                        fapiaoTitle, invoiceType, UrlCodeUtils.encode(note), payType, dict_id, address_id
                    ) + mInvoiceUrl + "&fapiao_content=" + tvFapiaoTaxRegieterNo
                }
            )
        }

        if (isEnergy) {
            url.append("&is_energy=1")
        }

        //优惠券状态
        payListData.firstOrNull { it.key_tag == "coupon" }?.let {
            if (it.isSelect) url.append("&is_coupon=1")
        }

        //每次提交的时候网络请求都去提交报名订单地址，然后判断是Ali支付还是weixin支付请求
        showProgress()
        okDownLoad.get(url.toString(), object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(string: String) {
                    val orderInfos =
                        GsonUtils.fromJsonString<OrderListSaveInfo>(
                            string,
                            OrderListSaveInfo::class.java
                        )
                runOnUiThread {
                    hideProgress()
                    // A body that cannot be parsed gives the generic system-error toast.
                    if (orderInfos == null) {
                        toast(GdmapR.string.common_syserror_exc)
                        return@runOnUiThread
                    }
                    // A non-zero error stops the flow only when it has a message. With an empty
                    // message, execution falls through to the info check below.
                    if (orderInfos.error != 0) {
                        val msg = orderInfos.message
                        if (!msg.isNullOrEmpty()) {
                            showOkMessage(msg = msg) {}
                            return@runOnUiThread
                        }
                    }
                    val info = orderInfos.data?.info
                    // if parsed info is null, treat as unexpected response and inform user
                    if (info == null) {
                        toast(GdmapR.string.common_syserror_exc)
                        return@runOnUiThread
                    }
                    // Free orders skip payment and open the result screen with the order number
                    // from this response; this screen stays open.
                    if ("Y" == info.is_free) { // 免费订单
                        val intent = Intent(this@OrderPayActivity, NewPayDetailResultActivity::class.java)
                        intent.putExtra("uid", uid)
                        intent.putExtra("queryOrderUid", queryOrderUid)
                        intent.putExtra("order", info.order_number)
                        startActivity(intent)
                        LogUtils.errorWithContext(this@OrderPayActivity, "免费订单,传递的order_number:" + info.order_number)
                    } else {
                        // payChannel is set by onPayTypesChanged. A value other than aliPay or
                        // wxPay starts no payment.
                        if (TextUtils.equals("aliPay", payChannel)) {
                            //发起支付宝支付
                            fetchAliPayOrder()
                        } else if (TextUtils.equals("wxPay", payChannel)) {
                            // 请求微信支付订单参数
                            requestWxPrepayOrder()
                        }
                    }
                }

            }
        })
    }

    /**
     * 获取微信支付所需参数
     */
    private fun requestWxPrepayOrder() {
        // Fetches WeChat prepay parameters and copies them into the global Constants fields that
        // sendWxPayRequest reads. The returned appid is registered with wxApi before the request
        // is sent. A null list_data shows nothing.
        val order_number = payOrderRsp?.info?.order_number ?: ""
        val url = OkNetUrl.buildOrderStatusUrl(order_number)
        okDownLoad.get(url, object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(string: String) {
                val orderInfo = GsonUtils.fromJsonString<WXPrepareOrderInfo>(
                    string,
                    WXPrepareOrderInfo::class.java
                )
                runOnUiThread {
                    if (orderInfo!!.error == 0) {
                        val prepared = orderInfo.data.list_data
                        if (prepared != null) {
                            if (prepared.success) {
                                Constants.appId = prepared.appid
                                Constants.prepayId = prepared.prepayid
                                Constants.partnerId = prepared.partnerid
                                Constants.nonceStr = prepared.noncestr
                                Constants.packageValue = prepared.packageX
                                Constants.timeStamp = prepared.timestamp
                                Constants.sign = prepared.sign
                                Constants.prepareSuccess = prepared.success
                                wxApi?.registerApp(Constants.appId)
                                sendWxPayRequest()
                            } else {
                                ToastUtils.showShort(this@OrderPayActivity, orderInfo.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(this@OrderPayActivity, orderInfo.message)
                    }
                }
            }
        })
    }

    /**
     * Builds the PayReq from Constants, so requestWxPrepayOrder must have filled them first.
     * queryOrderUid and orderNumber are also stored in Constants. A null wxApi counts as support
     * level 0, so it shows the version-too-old toast.
     */
    private fun sendWxPayRequest() {
        val payReq = PayReq()
        // 微信支付所需的最低 SDK 版本
        if ((wxApi?.wxAppSupportAPI ?: 0) >= 570425345) {
            payReq.appId = Constants.appId
            // 赋值
            Constants.payQueryOrderUid = queryOrderUid
            Constants.payOrderNumber = orderNumber

            payReq.partnerId = Constants.partnerId
            payReq.prepayId = Constants.prepayId
            payReq.packageValue = Constants.packageValue
            payReq.nonceStr = Constants.nonceStr
            payReq.timeStamp = Constants.timeStamp
            payReq.sign = Constants.sign
            LogUtils.errorWithContext(this, "参数====appId==" + payReq.appId + "req.partnerId=====" + payReq.partnerId + "req.prepayId=====" + payReq.prepayId + "req.packageValue======" + payReq.packageValue + "req.nonceStr=======" + payReq.nonceStr + "req.timeStamp====" + payReq.timeStamp)
            wxApi?.sendReq(payReq)
        } else {
            ToastUtils.showShort(this, "微信版本过低，不支持支付")
        }
    }

    /**
     * 弹出选项选择器，选中项写入当前点击的item
     */
    private fun select(list1: List<String>) {
        // Writes the picked string into key_value_2 of the item at clickedPosition. Callers must
        // set clickedPosition before opening the picker. Only the first option index is used.
        val build = OptionsPickerBuilder(activity) { options1, option2, options3, v ->
            payListData[clickedPosition].key_value_2 = list1[options1]
            mPayOrderAdapter.notifyItemChanged(clickedPosition)
        }.setSubmitText("确定")
            .setCancelText("取消")
            .build<String>()
        build.setPicker(list1)
        build.show()
    }

    /**
     * 设置积分
     */
    fun setEnergyMode(energy: Boolean) {
        // Only records the flag; the price text is updated by the caller.
        this.isEnergy = energy
    }

    override fun createPresenter() {
        presenter = PayOrderPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_order_new
    }

    /**
     * Order matters: initView must create the adapter before initListener touches it, and intent
     * extras are read here, before onResume issues the first request.
     */
    override fun initViews() {
        registerEventBus(this)
        // WeChat API 初始化
        wxApi = WXAPIFactory.createWXAPI(this@OrderPayActivity, null)
        defaultImmersionBar()
        initView()
        readIntentExtras()
        initListener()
    }

    /**
     * Results are ignored while the list is empty or the result is not RESULT_OK. Each case writes
     * to the item at clickedPosition, which was saved when that screen was opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (payListData.isNotEmpty() && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> {
                    // 添加备注
                    payListData[clickedPosition].key_value = data?.getStringExtra("note") ?: ""
                    // Storing the note in the adapter too makes toPayOrder and the next
                    // note-screen launch prefer it over the item value.
                    mPayOrderAdapter.note = data?.getStringExtra("note") ?: ""
                    mPayOrderAdapter.notifyItemChanged(clickedPosition)
                }

                222 -> {
                    if (data != null) {
                        // Only the field changes here; the next onResume reload sends this
                        // address_id to the presenter.
                        address_id = data.getStringExtra("address_id") ?: ""
                    }
                }

                3333 -> {
                    payListData[clickedPosition].key_value_1 = data?.getStringExtra("etInvoceTaiTou")
                    mPayOrderAdapter.notifyItemChanged(clickedPosition)
                    invoceHeadTitle = data?.getStringExtra("etInvoceTaiTou")
                    // toString() on a missing extra yields the text "null" rather than an empty
                    // string.
                    mInvoiceUrl = data?.getStringExtra("mInvoiceUrl").toString()
                    LogUtils.info("mInvoiceEndUrl", "       $mInvoiceUrl")
                }
            }
        }
    }

    /**
     * Leaving without a recorded success posts a failed PaySuccessEvent for the intent's order
     * number before unregistering from EventBus.
     */
    override fun onDestroy() {
        if (!isPaid) {
            postEvent(PaySuccessEvent(false, orderNumber))
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    /**
     * When isEnabled is already true, every resume reloads the order. Otherwise only the flag is
     * set, so that resume skips the reload and later resumes perform it.
     */
    override fun onResume() {
        super.onResume()
        if (isEnabled) {
            initRequest(true)
        } else {
            isEnabled = true
        }
    }

    /**
     * Runs on the main thread for any posted PaySuccessEvent. Failures are ignored here. Success
     * marks isPaid, opens the result screen with the intent's order number, and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        if (event.isSuccess) {
            isPaid = true
            val intent = Intent(this@OrderPayActivity, NewPayDetailResultActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("queryOrderUid", queryOrderUid)
            intent.putExtra("order", orderNumber)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Stores the response, then sets the title and total. pay_jump_data goes into Constants when
     * present. The list is replaced only if list_data is non-null, otherwise the old items stay.
     */
    @SuppressLint("SetTextI18n")
    override fun showPayOrders(payOrderListRsp: PayOrderListRsp) {
        // 保存 payOrderRsp 以供后续使用
        payOrderRsp = payOrderListRsp
        findViewById<TitleBar>(GdmapR.id.titleBar).title = payOrderListRsp.page_title ?: ""
        findViewById<TextView>(R.id.tvSumPrice).text = "￥" + (payOrderListRsp.info?.order_price ?: "")

        val prepay_info = payOrderListRsp.pay_jump_data
        if (prepay_info != null) {
            Constants.payJumpData = prepay_info
        }
        payOrderListRsp.list_data?.let {
            payListData.clear()
            payListData.addAll(it)
        }
        // Adjusts items before redrawing. For example, a fapiao key_value of "A" is copied into
        // key_value_2, while "A,B" is left for the option picker. A coupon item shows its note,
        // and the hint view appears only when show_arrow is "N".
        for (item in payListData) {
            if (TextUtils.equals("recipient_address", item.key_tag ?: "")) {
                address_id = item.data?.address_id ?: ""
            }
            if (TextUtils.equals("fapiao", item.key_tag ?: "")) {
                if (!(item.key_value ?: "").contains(',')) {
                    item.key_value_2 = item.key_value // 发票
                }

            }
            if (("coupon") == item.key_tag) {
                findViewById<TextView>(R.id.tvSelectVipQuan).text = item.key_note
                if ("N" == item.show_arrow) {
                    findViewById<View>(R.id.tvSelectVipQuan).show()
                }
            }
            if (("fapiao") == item.key_tag) {
                if (invoceHeadTitle != null) {
                    item.key_value_1 = invoceHeadTitle
                    item.isOpen = true
                }
            }
        }
        mPayOrderAdapter.notifyDataSetChanged()
    }

    /**
     * Wires the agreement row, submit button and adapter callbacks; it relies on mPayOrderAdapter
     * already existing.
     */
    private fun initListener() {
        // 同意相关事件
        findViewById<View>(R.id.llAgrement).setOnClickListener {
            // Clicking the row toggles the checkbox through performClick, so the checkbox's own
            // click handling runs.
            findViewById<CheckBox>(R.id.iv_check_status).performClick()
        }
        findViewById<TextView>(R.id.tvAgrmentContent).text = Html.fromHtml(
            "<font color=\"#666666\">同意并接受</font><font color=\"#508cee\">《服务及售后规则须知》</font>"
        )
        findViewById<TextView>(R.id.tvAgrmentContent).setOnClickListener {
            FocusLink.handleAction(
                this@OrderPayActivity,
                "wap",
                agreementUrl,
                ""
            )
        }
        // Submission first requires the agreement checkbox and a non-empty address_id on any
        // recipient_address item. It then resets invoiceType and copies address, note and invoice
        // values out of the list into fields before toPayOrder builds the URL.
        findViewById<TextView>(R.id.btSubmitPay).setOnClickListener {
            if (!findViewById<CheckBox>(R.id.iv_check_status).isChecked) {
                showAgreementDialog("请确认同意并接受《服务及售后规则须知》")
                return@setOnClickListener
            }
            invoiceType = ""
            for (item in payListData) {
                if (TextUtils.equals("recipient_address", item.key_tag)) {
                    if (TextUtils.isEmpty(item.data?.address_id)) {
                        toast("请完善邮寄地址")
                        return@setOnClickListener
                    }
                }
                if (TextUtils.equals("recipient_address", item.key_tag ?: "")) {
                    val recipientBean = item.data
                    realName = recipientBean?.realname ?: ""
                    mobile = recipientBean?.mobile ?: ""
                    address_id = recipientBean?.address_id ?: ""
                }
                if (TextUtils.equals("note", item.key_tag ?: "")) {
                    note = item.key_value ?: ""
                }
                if (TextUtils.equals("fapiao", item.key_tag ?: "")) {
                    fapiaoTitle = item.key_value_1 ?: ""
                    tvFapiaoTaxRegieterNo = item.key_value_2 ?: ""
                }
            }
            toPayOrder()
        }

        // Shows the total less the energy amount while checked. For example, an order_price of
        // "100" with energyNumber 20 shows ￥80.0, and unchecking restores the raw price string.
        mPayOrderAdapter.jifenListener = { checked, energyNumber ->
            setEnergyMode(checked)
            if (checked) {
                findViewById<TextView>(R.id.tvSumPrice).text =
                    "￥" + (payOrderRsp!!.info?.order_price!!.toFloat() - energyNumber)
            } else {
                findViewById<TextView>(R.id.tvSumPrice).text = "￥" + (payOrderRsp!!.info?.order_price ?: "")
            }
        }
        // When both flags are true, WeChat wins because its branch runs last. When both are false,
        // the previous choice stays.
        mPayOrderAdapter.setOnCheckedChangeListener(object : PayOrderAdapter.OnCheckedChangeListener {
            override fun onPayTypesChanged(aliPay: Boolean, wxPay: Boolean) {
                LogUtils.info("微信" + wxPay, "阿里" + aliPay)
                if (aliPay) {
                    payType = "alipay"
                    payChannel = "aliPay"
                }
                if (wxPay) {
                    payType = "weixin"
                    payChannel = "wxPay"
                }
            }

            override fun onInvoiceChanged(isCheck: Boolean) {
                couponSelected = isCheck
            }

        })
        // 优惠券选择
        mPayOrderAdapter.quanListener = { sc ->
            findViewById<View>(R.id.tvSelectVipQuan).gone()
            if (sc) {
                findViewById<View>(R.id.tvSelectVipQuan).show()
            }
        }
        // Adapter点击事件监听
        mPayOrderAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.svNoteClick //备注
                -> {
                    this.clickedPosition = position
                    // The note screen opens with the adapter's note if one was returned earlier,
                    // otherwise with the item's server value.
                    if (mPayOrderAdapter.note.isEmpty()) {
                        NoteActivity.start(this, payListData[position].key_value)
                    } else {
                        NoteActivity.start(this, mPayOrderAdapter.note)
                    }
                }

                R.id.svAddressClick //地址
                -> {
                    this.clickedPosition = position
                    startForPayOrder(this)
                }

                R.id.tvFapiaoInfoArrow -> {
                    this.clickedPosition = position
                    // The current invoice fragment is passed along, so the invoice screen can
                    // start from the last entry.
                    this@OrderPayActivity.startInvoiceInfo(this@OrderPayActivity,
                        uid, mInvoiceUrl
                    )
                }

                R.id.tvFuwuFeiArrow -> {
                    this.clickedPosition = position
                    val key_value = payListData[position].key_value
                    // key_value must hold at least two comma-separated options with a non-empty
                    // first one. For example, "A,B,C" opens the picker, while "A" or ",B" does
                    // nothing.
                    val split1 = key_value?.split(',')
                    if (split1?.isNotEmpty() == true) {
                        if (split1.size == 1) return@setOnItemChildClickListener
                        if (TextUtils.isEmpty(split1[0])) {
                            return@setOnItemChildClickListener
                        }
                        select(split1)
                    }
                }

                R.id.layout_vip_notselect, R.id.layout_vip_select -> {
                    // The dialog callback recomputes the total for each coupon item from
                    // order_price, adding key_price when selected. For example, "100" and "5" give
                    // ￥105.0. It also stores isSelect, which toPayOrder reads for is_coupon.
                    JgSelectQuan.newInstance(orderNumber) { selected ->
                        payListData.forEachIndexed { index, item ->
                            if (item.key_tag == "coupon") {
                                var price = payOrderRsp!!.info?.order_price!!.toFloat()
                                findViewById<View>(R.id.tvSelectVipQuan).gone()
                                if (selected) {
                                    findViewById<View>(R.id.tvSelectVipQuan).show()
                                    price += item.key_price.toFloat()
                                }
                                findViewById<TextView>(R.id.tvSumPrice).text = SpannableStringUtils.setTextIndexSize("￥" + price, 0, 1, 0.6f)
                                item.isSelect = selected
                                mPayOrderAdapter.notifyItemChanged(index)
                            }
                        }
                    }.show(supportFragmentManager, "")
                }
            }
        }
        findViewById<TitleBar>(GdmapR.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                // Going back clears the stored invoice and email preferences before closing.
                SPUtils.putString("fapiao_title", "")
                SPUtils.putString("fapiao_shuihao", "")
                SPUtils.putString("fapiao_title_type", "")
                SPUtils.putString("email", "")
                SPUtils.putString("fapiao_note", "")
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }
        })
    }

    /**
     * Sends the current identifiers as the request map, including address_id, so an address picked
     * earlier is reflected when the order reloads.
     */
    private fun initRequest(onRefresh: Boolean) {
        val bundle = mutableMapOf<String, String>().apply {
            put("uid", uid)
            put("order_number", orderNumber)
            put("order_to", order_to)
            put("order_price", price)
            put("dict_id", dict_id)
            put("address_id", address_id)
        }
        presenter.fetchPayOrders(bundle, true)
    }

    private fun initView() {
        // The adapter gets payListData itself, not a copy, which is why later changes only need
        // notify calls.
        mPayOrderAdapter = PayOrderAdapter(payListData)
        val rvOrderPayDetail = findViewById<RecyclerView>(R.id.rvOrderPayDetail)
        rvOrderPayDetail.apply {
            adapter = mPayOrderAdapter
            layoutManager = LinearLayoutManager(this@OrderPayActivity)
        }
    }

}
