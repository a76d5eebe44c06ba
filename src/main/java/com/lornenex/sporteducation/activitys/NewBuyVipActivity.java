/*
 * Shows an order-confirmation page before payment. It reads order parameters from the launching
 * intent and fetches the order's item list from the server. Each item becomes a row in a
 * container, or an address card for the recipient address. Note, invoice and address rows open
 * child screens, and their results are written back into the rows. The pay button checks the rows,
 * builds a submit URL and sends the user to either a free-order result screen or a payment-method
 * screen. EventBus registration lets a payment-success event return the user home, and leaving
 * without one posts a failure event.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.beans.PaySuccessEvent;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.OrderListSaveInfo;
import com.lornenex.sporteducation.beans.PayOrderListInfo;
import com.lornenex.sporteducation.utils.UrlCodeUtils;
import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressListActivity;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBuyVipActivity extends RootActivity implements View.OnClickListener{
    ImageView backButton;

    TextView titleView;

    LinearLayout itemContainer;

    TextView priceView;

    TextView noteView;//备注

    LinearLayout waitePayLayout;

    TextView payButton;

    LinearLayout bottomLayout;

    LinearLayout addressLayout;

    /**
     * Starts as the key_id of the server's recipient_address item, is replaced by the address
     * picker's result (request 200), and must be non-blank at pay time when an address row exists.
     */
    private String addressId = "";
    /**
     * Taken from the "uid" extra; initView falls back to the stored "uid" preference when the
     * extra is blank.
     */
    private String uid = "";
    /**
     * Defaults to uid when the extra is empty; it is only forwarded to the next screens.
     */
    private String queryOrderUid="";
    /**
     * price, orderNumber, orderTo and dict come from intent extras and feed the order-list URL;
     * getData turns null values into "".
     */
    private String price = "";
    private String orderNumber = "";
    private String orderTo = "";
    private String dict = "";

    /**
     * Tagged with this class's name; onDestroy cancels it and sets it to null.
     */
    private OkDownLoadData downloader = new OkDownLoadData(this.getClass().getName());

    /**
     * Reused for every child screen this page starts.
     */
    private Intent pendingIntent;

    /**
     * Holds every row built by bindOrderInfo, each tagged with its key_tag string.
     * onActivityResult and onClick find rows by casting that tag to String, so each entry must
     * carry one.
     */
    private List<View> itemViews = new ArrayList<View>();

    private String payPrice = "";
    private String fapiaoTitle = "";
    private String addressInfo = "";
    private String note = "";
    private String orderNote = "";
    private String dictId = "";
    private String orderSource = "";

    /**
     * Last parsed order-list response. Note edits are written back into it, and dict_id is read
     * from it when paying.
     */
    private PayOrderListInfo payOrderInfo;

    private View currentItem;

    /**
     * These three views are assigned only when a recipient_address item with arrow "Y" is built;
     * the request-200 result writes into them.
     */
    private TextView addressDetailView;
    private TextView recipientNameView;
    private TextView recipientTelView;

    /**
     * Read from the "sign" extra; startCertificateOrderPay sets it to "APPLY_CERTIFICATE" and
     * startOrderPay sets it to "".
     */
    private String sign = "";
    private String taxNo;//纳税人识别号
    private String recipientName = "";//收件人姓名
    private String recipientTel = "";
    /**
     * Launches OrderPayActivity, not this class, passing the order values as extras with empty
     * dict and sign.
     */
    public static void startOrderPay(Context context, String uid, String queryOrderUid, String price,
                                     String orderNumber, String orderTo) {
        Intent intent = new Intent();
        intent.setClass(context, OrderPayActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("queryOrderUid",queryOrderUid);
        intent.putExtra("price", price);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("order_to", orderTo);
        intent.putExtra("dict", "");
        intent.putExtra("sign", "");
        context.startActivity(intent);
    }
    /**
     * Same extras as startOrderPay, except sign is "APPLY_CERTIFICATE".
     */
    public static void startCertificateOrderPay(Context context, String uid, String queryOrderUid, String price,
                                     String orderNumber, String orderTo) {
        Intent intent = new Intent();
        intent.setClass(context, OrderPayActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("queryOrderUid",queryOrderUid);
        intent.putExtra("price", price);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("order_to", orderTo);
        intent.putExtra("dict", "");
        intent.putExtra("sign", "APPLY_CERTIFICATE");
        context.startActivity(intent);
    }
    /**
     * Copies intent extras into fields and wires the click listeners. It needs bindViews to have
     * run first, because it touches titleView, backButton and payButton.
     */
    private void initView() {
        itemViews.clear();
        titleView.setText("支付订单");
        uid = getIntent().getStringExtra("uid");
        // A blank uid extra falls back to the stored value, with "" when nothing is stored.
        if (!QuickWorkUtils.allNotBlank(uid)){
            uid = SPUtils.getString2("uid","");
        }
        queryOrderUid = getIntent().getStringExtra("queryOrderUid");
        // An empty queryOrderUid extra takes the resolved uid, so the next screens always get a
        // value.
        if(TextUtils.isEmpty(queryOrderUid)){
            queryOrderUid = uid;
        }
        price = getIntent().getStringExtra("price");
        orderNumber = getIntent().getStringExtra("order_number");
        orderTo = getIntent().getStringExtra("order_to");
        dict = getIntent().getStringExtra("dict");
        // Clears the stored "address_info" each time the page opens. onClick reads this key back
        // and refuses to pay when an invoice title is set but the value is still empty.
        SPUtils.putString("address_info", "");
        LogUtils.debug("NewBuyVipActivity", "拿到的参数是======uid=="+uid+"====price======="+price);

        sign = getIntent().getStringExtra("sign");

        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * Passes the row's current key_value plus its (i, j) position in list_data, so the result
     * under request code 0 can be written back to the same item.
     */
    private void openNoteEditor(final PayOrderListInfo info, int i, int j, View view){
        pendingIntent = new Intent(this, NoteActivity.class);
        pendingIntent.putExtra("note", info.data.list_data
                .get(i).get(j).key_value);
        pendingIntent.putExtra("finalI", i);
        pendingIntent.putExtra("finalJ", j);
        startActivityForResult(pendingIntent, 0);
    }

    /**
     * Request code 1; the result supplies the invoice title shown in the fapiao row.
     */
    private void openInvoicePage(View view){
        pendingIntent = new Intent(this, FaPiaoActivity.class);
        pendingIntent.putExtra("uid", uid);
        startActivityForResult(pendingIntent, 1);
    }

    /**
     * Request code 200 with KEY_FROM_PAY_ORDER set; the result carries address_id,
     * address_content, TEL and NAME.
     */
    private void openAddressList(View view){
        Intent intent = new Intent(this, MaillingAddressListActivity.class);
        intent.putExtra("KEY_FROM_PAY_ORDER",true);
        startActivityForResult(intent, 200);
    }

    /**
     * Walks list_data as groups (outer index i) of items (inner index j) and inflates one child2
     * row per item. Every row goes to itemContainer except recipient_address items, which go to
     * addressLayout as a separate card. A null info leaves the page empty.
     */
    @SuppressLint("SetTextI18n")
    private void bindOrderInfo(final PayOrderListInfo info) {
        if (info == null) {
            return;
        }

        // Kept for onClick, where it picks which submit URL to build.
        orderSource = info.data.info.order_source;

        for (int i = 0; i < info.data.list_data.size(); i++) {
            for (int j = 0; j < info.data.list_data.get(i).size(); j++) {
                currentItem = View.inflate(this, R.layout.child2, null);
                TextView tv_name = currentItem.findViewById(R.id.name);
                EditText tv_content = currentItem.findViewById(R.id.content);
                RelativeLayout rl_more = currentItem
                        .findViewById(R.id.rela_more);
                ImageView more = currentItem.findViewById(R.id.more);
                View currentItemSmallLine = currentItem
                        .findViewById(R.id.small_line);
                // A show_arrow of "Y" in any letter case shows the arrow icon; anything else hides
                // it.
                if (info.data.list_data
                        .get(i).get(j).show_arrow
                        .equalsIgnoreCase("Y")) {
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }

                // Address items skip the plain name/value text, because their values go into the
                // address card instead.
                if (!info.data.list_data.get(i).get(j).key_tag
                        .equals("recipient_address")) {
                    tv_name.setText(info.data.list_data
                            .get(i)
                            .get(j).key_name);
                    tv_content.setText(info.data.list_data
                            .get(i)
                            .get(j).key_value);
                }
                // Row behaviour is chosen by key_tag, and only the first matching branch applies.
                // A note row opens the note editor when tapped.
                if (info.data.list_data
                        .get(i)
                        .get(j).key_tag
                        .equals("note")) {
                    // Copies of the loop indexes, because the lambda can only capture effectively
                    // final locals.
                    int finalI = i;
                    int finalJ = j;
                    rl_more.setOnClickListener(view -> openNoteEditor(info,finalI,finalJ,view));
                } else if (info.data.list_data
                        .get(i)
                        .get(j).key_tag
                        .equals("fapiao")) {
                    // The invoice row opens the invoice screen.
                    rl_more.setOnClickListener(this::openInvoicePage);
                } else if (info.data.list_data
                        .get(i)
                        .get(j).key_tag
                        .equals("order_title")) {
                    // An order_title row is a header: transparent background and a blue name.
                    currentItem
                            .setBackgroundColor(getResources().getColor(
                                    R.color.transparent));
                    tv_name.setTextColor(getResources().getColor(
                            R.color.app_blue));
                }else if(QuickWorkUtils.equalsAny(info.data.list_data
                        .get(i)
                        .get(j).key_tag,"recipient_realname","tel")){
                    //显示输入的地方
                    tv_content.setHint("请填写"+info.data.list_data
                            .get(i)
                            .get(j).key_name);
                    // Only recipient_realname and tel rows are enabled for typing here; onClick
                    // reads their text back and requires it to be non-blank.
                    tv_content.setEnabled(true);
                    if (QuickWorkUtils.equalsAny(info.data.list_data
                            .get(i)
                            .get(j).key_tag,"tel")){
                        // The phone row is one line with a phone keyboard; the name row allows up
                        // to two lines.
                        tv_content.setMaxLines(1);
                        tv_content.setInputType(InputType.TYPE_CLASS_PHONE);//电话
                    }else {
                        tv_content.setMaxLines(2);
                    }
                } else if (info.data.list_data
                        .get(i).get(j).key_tag.equals("recipient_address")) {
                    // This local variable shadows the addressInfo field of the same name; the
                    // field is not touched in this branch.
                    PayOrderListInfo.DataBean.ListDataBean addressInfo = info.data.list_data.get(i).get(j);

                    // The card is built only when the arrow is "Y". Otherwise nothing is added for
                    // this item, and addressId keeps its previous value.
                    if (info.data.list_data
                            .get(i)
                            .get(j).show_arrow.equalsIgnoreCase("Y")) {
                        View addressLayout = View.inflate(this, R.layout.item_address_layout, null);
                        TextView nameTitle = addressLayout.findViewById(R.id.tv_title);
                        recipientNameView = addressLayout.findViewById(R.id.tv_name);
                        TextView telTitle = addressLayout.findViewById(R.id.tv_tel_title);
                        recipientTelView = addressLayout.findViewById(R.id.tv_tel);
                        TextView addressFlag = addressLayout.findViewById(R.id.tv_address_flag);
                        addressDetailView = addressLayout.findViewById(R.id.tv_address_detail);

                        // Initial address id from the server, used at pay time unless the picker
                        // replaces it.
                        addressId = addressInfo.key_id;//地址id

                        //地址详细
                        nameTitle.setText(addressInfo.key_name_1);
                        recipientNameView.setText(addressInfo.key_value_1);
                        telTitle.setText(addressInfo.key_name_2);
                        recipientTelView.setText(addressInfo.key_value_2);
                        addressFlag.setText(addressInfo.key_name);
                        // The detail is set as a hint, so it stays a placeholder until the picker
                        // result sets real text.
                        addressDetailView.setHint(addressInfo.key_value);

                        // The tag lets onClick find this card and check addressId before paying.
                        addressLayout.setTag(info.data.list_data
                                .get(i).get(j).key_tag);
                        itemViews.add(addressLayout);
                        this.addressLayout.addView(addressLayout);
                        // The whole address container opens the address list. Each qualifying
                        // address item adds one more card to the same container.
                        this.addressLayout.setOnClickListener(this::openAddressList);
                    }
                }
                // A thin divider separates items inside one group and is hidden after the group's
                // last item.
                if (j != info.data.list_data.get(i).size() - 1) {
                    currentItemSmallLine
                            .setVisibility(View.VISIBLE);
                } else {
                    currentItemSmallLine
                            .setVisibility(View.GONE);
                }
                // Non-address rows are tagged with their key_tag and added both to itemViews and
                // the visible container.
                if (!info.data.list_data.get(i).get(j).key_tag
                        .equals("recipient_address")) {
                    currentItem
                            .setTag(info.data.list_data
                                    .get(i).get(j).key_tag);
                    itemViews.add(currentItem);
                    itemContainer.addView(currentItem);
                }
            }

            // A bg separator goes between groups, but not after the last. Example: groups of sizes
            // [2, 1] give row, divider, row, separator, row.
            if (i != info.data.list_data.size() - 1) {
                View tv_content = View.inflate(this, R.layout.bg, null);
                itemContainer.addView(tv_content);
            }
        }
        priceView.setText("￥ " + info.data.info.order_price);
    }
    @Override
    protected void createPresenter() {

    }


    /**
     * Replaces null or empty parameters with "" before building the URL. It then fetches and
     * parses the order list and switches to the UI thread before touching views. An error of 0
     * means success; any other value shows the server's message.
     */
    public void getData() {
        if (TextUtils.isEmpty(orderTo)) {
            orderTo = "";
        }
        if (TextUtils.isEmpty(orderNumber)) {
            orderNumber = "";
        }
        if (TextUtils.isEmpty(dict)) {
            dict = "";
        }
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        final String url = OkNetUrl.getPayOrderListUrl(uid, orderNumber, orderTo, price, dict);

        showProgress();
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(final String result) {
                runOnUiThread(() -> {
                    hideProgress();
                    payOrderInfo = GsonUtils
                            .fromJsonString(result, PayOrderListInfo.class);
                    // Unparsable responses show the generic system-error toast and leave the page
                    // unbuilt.
                    if (payOrderInfo == null) {
                        toast(R.string.common_syserror_exc);
                        return;
                    }
                    if (payOrderInfo.error == 0) {
                        bindOrderInfo(payOrderInfo);
                    } else {
                        toast(payOrderInfo.message);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_buy_vip;
    }

    /**
     * Order matters here. Views are bound before initView sets text and listeners. EventBus is
     * registered so paySuccess can receive events. The request runs last because it needs the
     * extras that initView reads.
     */
    @Override
    protected void initViews() {
        bindViews();
        BaseExtensionsKt.registerEventBus(this);
        initView();
        getData();
    }

    /**
     * Only RESULT_OK results are handled, and data is used without a null check. The request code
     * picks the branch: 0 is the note, 200 the address, 1 the invoice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Sets the note on every row tagged "note". When both indexes came back, it also
                // stores the note in the matching payOrderInfo item so the model matches the
                // screen. A missing index defaults to -1, which skips that write.
                case 0:
                    note = data.getStringExtra("note");
                    int finalI = data.getIntExtra("finalI", -1);
                    int finalJ = data.getIntExtra("finalJ", -1);

                    LogUtils.debug("NewBuyVipActivity", "拿到的值是====备注======"+note);
                    for (int i = 0; i < itemViews.size(); i++) {
                        View tempView = itemViews.get(i);
                        if (((String) tempView.getTag()).equals("note")) {
                            //把修改后的信息放到Activity的数据中
                            EditText tv_content = tempView.findViewById(R.id.content);
                            tv_content.setText(note);
                            if (finalI != -1 && finalJ != -1) {
                                if (QuickWorkUtils.allNotNull(payOrderInfo,payOrderInfo.data,payOrderInfo.data.list_data)){
                                    if (QuickWorkUtils.allNotNull(payOrderInfo.data.list_data.get(finalI))){
                                        if (QuickWorkUtils.allNotNull(payOrderInfo.data.list_data.get(finalI).get(finalJ))){
                                            payOrderInfo.data.list_data.get(finalI).get(finalJ).key_value = note;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Writes into the address card views, which exist only if bindOrderInfo built a
                // card.
                case 200:
                    addressId = data.getStringExtra("address_id");
                    String addressData = data.getStringExtra("address_content");
                    String addressTel = data.getStringExtra("TEL");
                    String name = data.getStringExtra("NAME");
                    addressDetailView.setText(addressData);
                    recipientNameView.setText(name);
                    recipientTelView.setText(addressTel);
                    break;
                // Shows the returned title in the fapiao row. onClick later re-reads the title
                // from that row's text, not from this field.
                case 1:
                    String fapiaoId = data.getStringExtra("fapiao_id");
                    fapiaoTitle = data.getStringExtra("fapiao");

                    LogUtils.debug("NewBuyVipActivity", "拿到的值是====="+"fapiao====="+fapiaoId+"fapiao_id============"+fapiaoId);
                    for (int i = 0; i < itemViews.size(); i++) {
                        View tempView = itemViews.get(i);
                        if (((String) tempView.getTag()).equals("fapiao")) {
                            EditText tv_content = tempView.findViewById(R.id.content);
                            tv_content.setText(fapiaoTitle);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Time of the last accepted pay click; -1 means none yet.
     */
    private long lastClickTime = -1;
    @SuppressLint("CutPasteId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce. An accepted click at 1000 ms makes a click at 1400 ms (400 ≤ 500) be
                // ignored, while one at 1600 ms (600) passes. Ignored clicks don't update the
                // timestamp.
                if (lastClickTime != -1 && currentTimeMillis - lastClickTime <= 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Nulls become "" so the URL builders always get strings.
                if(orderNumber == null || TextUtils.isEmpty(orderNumber)){
                    orderNumber = "";
                }
                if(orderTo == null || TextUtils.isEmpty(orderTo)){
                    orderTo = "";
                }
                // dict_id comes from the loaded order, or "" when the load failed or hasn't
                // finished.
                if (payOrderInfo != null && payOrderInfo.data != null && payOrderInfo.data.info != null) {
                    dictId = payOrderInfo.data.info.dict_id;
                } else {
                    dictId = "";
                }

                // The invoice title is taken from what the fapiao row currently shows.
                for (int i = 0; i < itemViews.size(); i++) {
                    View tempView = itemViews.get(i);
                    if (((String) tempView.getTag()).equals("fapiao")) {
                        EditText tv_content = tempView.findViewById(R.id.content);
                        fapiaoTitle = tv_content.getText().toString();
                    }
                }
                addressInfo = SPUtils.getString2("address_info", "");

                // An empty title or "不需要发票" means no invoice, which clears both the title and the
                // address. Any other title needs a stored address_info, or payment stops with a
                // toast.
                if (TextUtils.isEmpty(fapiaoTitle) || fapiaoTitle.equals("不需要发票")) {
                    fapiaoTitle = "";
                    addressInfo = "";
                } else {
                    if (TextUtils.isEmpty(addressInfo)) {
                        ToastUtils.showShort(this,"没有选择邮寄地址，请重新选择");
                        return;
                    }
                }

                // Checks rows in itemViews order and stops at the first blank required field. Note
                // rows are only captured, not required.
                for (int i = 0; i < itemViews.size(); i++) {
                    View tempView = itemViews.get(i);
                    String tag = (String) tempView.getTag();
                    if (tag.equals("note")) {
                        EditText tv_content = tempView.findViewById(R.id.content);
                        orderNote = tv_content.getText().toString();
                    }else if(tag.equals("recipient_realname")){//收件人
                        EditText tv_content = tempView.findViewById(R.id.content);
                        recipientName = tv_content.getText().toString();
                        if (!QuickWorkUtils.allNotBlank(recipientName)){
                            toast("请填写收件人姓名");
                            return;
                        }
                    }else if(tag.equals("tel")){//电话
                        EditText tv_content = tempView.findViewById(R.id.content);
                        recipientTel = tv_content.getText().toString();
                        if (!QuickWorkUtils.allNotBlank(recipientTel)){
                            toast("请填写联系电话");
                            return;
                        }
                    }else if(tag.equals("recipient_address")){//收件地址
                        // The address card is checked through addressId, not through its text.
                        if (!QuickWorkUtils.allNotBlank(addressId)){
                            toast("请填写收件地址");
                            return;
                        }
                    }
                }

                LogUtils.debug("NewBuyVipActivity", "参数======uid=="+uid+"====price======="+payPrice+"order_number====="+orderNumber+"order_to===="+orderTo+"fapiao_title======"+fapiaoTitle+"address========"+addressInfo+"order_note==="+orderNote);
                String url_save_order;
                // rank_certificate_apply orders use the full URL, which adds recipient name,
                // phone, taxNo and addressId. Both builders receive "" as the third argument,
                // "weixin", and the URL-encoded note.
                if(QuickWorkUtils.safeEquals(orderSource,"rank_certificate_apply")){//多了纳税人识别号和收件人电话姓名
                    url_save_order = OkNetUrl.buildOrderFullUrl(uid, orderNumber, "", orderTo, fapiaoTitle, addressInfo,
                            UrlCodeUtils.encode(orderNote), "weixin", dictId,
                            recipientName,recipientTel,taxNo,addressId);
                }else {
                   url_save_order = OkNetUrl.buildOrderSubmitUrl(uid, orderNumber, "", orderTo, fapiaoTitle, addressInfo,
                            UrlCodeUtils.encode(orderNote), "weixin", dictId,addressId);
                }


                showProgress();
                // Submits the order; the response decides between the free-order and paid flows.
                downloader.get(url_save_order,
                        new OkDownLoadData.ObjectCallBack() {
                            @Override
                            public void onResponse(final String result) {
                                // Parsed on the callback's thread, before switching to the UI
                                // thread for view work.
                                final OrderListSaveInfo saveInfo = GsonUtils
                                        .fromJsonString(result,
                                                OrderListSaveInfo.class);
                                runOnUiThread(() -> {
                                    hideProgress();
                                    // A null result, data or info each show the generic error and
                                    // stop the flow.
                                    if (saveInfo == null) {
                                        toast(R.string.common_syserror_exc);
                                        return;
                                    }
                                    if (saveInfo.data == null) {
                                        toast(R.string.common_syserror_exc);
                                        return;
                                    }
                                    if (saveInfo.data.info == null) {
                                        toast(R.string.common_syserror_exc);
                                        return;
                                    }
                                    // is_free "Y" goes to NewPayDetailResultActivity and any other
                                    // value to WeixinOrAlipayActivity. Both get uid, queryOrderUid
                                    // and the server's order_number under "order", not the local
                                    // orderNumber.
                                    if ("Y".equals(saveInfo.data.info.is_free)) {
                                        pendingIntent = new Intent(NewBuyVipActivity.this, NewPayDetailResultActivity.class);
                                        pendingIntent.putExtra("uid", uid);
                                        pendingIntent.putExtra("queryOrderUid",queryOrderUid);
                                        pendingIntent.putExtra("order",saveInfo.data.info.order_number);
                                        startActivity(pendingIntent);
                                        LogUtils.debug("NewBuyVipActivity", "免费订单,传递的order_number:"+saveInfo.data.info.order_number);
                                    } else {
                                        pendingIntent = new Intent(NewBuyVipActivity.this, WeixinOrAlipayActivity.class);
                                        pendingIntent.putExtra("uid", uid);
                                        pendingIntent.putExtra("queryOrderUid",queryOrderUid);
                                        pendingIntent.putExtra("order",saveInfo.data.info.order_number);
                                        startActivity(pendingIntent);
                                        LogUtils.debug("NewBuyVipActivity", "付费订单,传递的order_number:"+saveInfo.data.info.order_number);
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * Set only by paySuccess when it receives a successful event.
     */
    private  boolean paid = false;
    @Override
    protected void onDestroy() {
        // Unless a success event arrived, destroying the page posts a failed PaySuccessEvent
        // carrying orderNumber. This class's own paySuccess ignores it, because isSuccess is
        // false.
        if (!paid) {
            BaseExtensionsKt.postEvent(new PaySuccessEvent(false, orderNumber));
        }
        // Cancels outstanding requests. The null guard and reset stop a second destroy from
        // cancelling again.
        if (downloader != null) {
            downloader.cacleOk();
            downloader = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event){
        if (event.isSuccess){
            paid = true;
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Binds the layout's views to fields. It must run before initView and bindOrderInfo, which use
     * them.
     */
    void bindViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title_tv);
        itemContainer = findViewById(R.id.add_parent);
        priceView = findViewById(R.id.price);
        noteView = findViewById(R.id.note);
        waitePayLayout = findViewById(R.id.waite_pay);
        payButton = findViewById(R.id.pay);
        bottomLayout = findViewById(R.id.bottom);
        addressLayout = findViewById(R.id.ll_add_user_info);
    }
}
