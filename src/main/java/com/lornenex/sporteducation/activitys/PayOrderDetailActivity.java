/*
 * Shows the details of one paid order, built from a server response rather than a fixed layout.
 * onCreate reads the user id, query user id and order number from the intent, then requests the
 * detail JSON. The response is parsed on the callback and handed to initData on the UI thread.
 * initData fills the title and the optional action button, then inflates one row per list entry
 * and a separator after each group. A successful result for request code 1111 repeats the same
 * request, and onDestroy tells the loader to stop.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.statebutton.StateButton;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PayOrderDetailInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;

public class PayOrderDetailActivity extends Activity implements View.OnClickListener {
    ImageView back;
    LinearLayout addParent;
    TextView titleTv;
    private String uid;
    private String orderNo;
    /**
     * Loader tagged with this class's name; onDestroy calls cacleOk on the same instance.
     */
    private OkDownLoadData ob = new OkDownLoadData(getClass().getName());
    private PayOrderDetailInfo detailInfo;
    private StateButton stateButton;
  /**
   * User id sent in the detail request; falls back to uid, which in turn falls back to the stored
   * login uid.
   */
  private   String queryOrderUid;

    private void initViews() {
        stateButton = findViewById(R.id.btToUpLoadPic);
        back = findViewById(R.id.back);
        titleTv = findViewById(R.id.title_tv);
        addParent = findViewById(R.id.add_parent);
        back.setOnClickListener(this);
        // An empty or absent "uid" extra counts as missing, so the stored id from SPUtils is used
        // instead.
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = SPUtils.getUid();
        }
        queryOrderUid= getIntent().getStringExtra("queryOrderUid");
        if (TextUtils.isEmpty( queryOrderUid)) {
            queryOrderUid = uid;
        }
        orderNo = getIntent().getStringExtra("order");
    }

    /**
     * Hands the response's action, action_id and action_text to FocusLink; a response without data
     * or info throws, and the exception is only printed.
     */
    private void toStandardRefound(PayOrderDetailInfo orderDetailInfo, View view) {
        try {
            final PayOrderDetailInfo.DataBean.InfoBean info = orderDetailInfo.data.info;
            FocusLink.handleAction(PayOrderDetailActivity.this, info.action, info.action_id,info.action_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before initData checks for null, so a null or incomplete response throws here, the
     * exception is printed and the button keeps its state. An empty standard_renew_name hides the
     * button; otherwise it shows that text and opens the linked action on click.
     */
    private void initRefound(PayOrderDetailInfo detailInfo) {
        try {
            if (TextUtils.isEmpty(detailInfo.data.info.standard_renew_name)) {
                stateButton.setVisibility(View.GONE);
            } else {
                stateButton.setText(detailInfo.data.info.standard_renew_name);
                stateButton.setVisibility(View.VISIBLE);
                stateButton.setOnClickListener(v -> {
                    toStandardRefound(detailInfo, v);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null response and only shows a toast when error is above zero, so rows
     * from an earlier load stay on screen in both cases.
     */
    private void initData(PayOrderDetailInfo detailInfo) {
        initRefound(detailInfo);
        if (detailInfo != null) {
            if (detailInfo.error > 0) {
                ToastUtils.showShort(PayOrderDetailActivity.this, detailInfo.message);
            } else {

                titleTv.setText(detailInfo.data.page_title);
                // Clearing first keeps a reload from onActivityResult from stacking a second copy
                // of the rows.
                addParent.removeAllViews();
                // Each inner list is one group of rows, and one bg separator is added after every
                // group.
                for (int i = 0; i < detailInfo.data.list_data.size(); i++) {
                    for (int j = 0; j < detailInfo.data.list_data.get(i).size(); j++) {
                        // Rows whose is_right is "N", in any case, use the child1 layout; any
                        // other value uses child2.
                        if (detailInfo.data.list_data.get(i).get(j).is_right.equalsIgnoreCase("N")) {
                            View child1 = View.inflate(PayOrderDetailActivity.this, R.layout.child1, null);
                            TextView orderNum = child1.findViewById(R.id.order_num);
                            TextView orderNumContent = child1.findViewById(R.id.order_num_content);
                            TextView fuzhi = child1.findViewById(R.id.fuzhi);
                            orderNum.setText(detailInfo.data.list_data.get(i).get(j).key_name);
                            orderNumContent.setText(detailInfo.data.list_data.get(i).get(j).key_value);
                            // The copy control appears only when show_copy is "Y"; it copies the
                            // trimmed text shown in the value view.
                            if (detailInfo.data.list_data.get(i).get(j).show_copy.equalsIgnoreCase("Y")) {
                                fuzhi.setVisibility(View.VISIBLE);
                                fuzhi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setPrimaryClip(ClipData.newPlainText("Label", orderNumContent.getText().toString().trim()));
                                        ToastUtils.showShort(PayOrderDetailActivity.this, "复制成功");
                                    }
                                });
                            } else {
                                fuzhi.setVisibility(View.GONE);
                            }
                            // The label text is compared as shown, so only a key_name exactly
                            // equal to this string gets the fixed color and both divider lines.
                            if (orderNum.getText().toString().equals("备注")) {
                                orderNum.setTextColor(Color.parseColor("#231816"));
                                child1.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                                child1.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                            }
                            if("sub_title".equals(detailInfo.data.list_data.get(i).get(j).key_tag)){
                                orderNum.setTextColor(Color.parseColor("#231816"));
                            }
                            addParent.addView(child1);
                        } else {
                            View child2 = View.inflate(PayOrderDetailActivity.this, R.layout.child2, null);
                            TextView name = child2.findViewById(R.id.name);
                            TextView content = child2.findViewById(R.id.content);
                            TextView context_left = child2.findViewById(R.id.context_lef);
                            TextView context_left1 = child2.findViewById(R.id.context_lef1);
                            name.setText(detailInfo.data.list_data.get(i).get(j).key_name);
                            content.setText(detailInfo.data.list_data.get(i).get(j).key_value);
                            PayOrderDetailInfo.DataBean.ListDataBean dateBean = detailInfo.data.list_data.get(i).get(j);
                            // For energy and paid_money the minus sign and yen sign are stripped
                            // and shown in a larger red value with a separate prefix. For example,
                            // energy "-¥12.00" becomes "12.00" after "- ￥". Paid_money "¥30"
                            // becomes "30" after "￥", with its key_name moved to the left label
                            // and the small line hidden.
                            if ("energy".equals( dateBean.key_tag ) || "paid_money".equals( dateBean.key_tag )) {
                                content.setText(detailInfo.data.list_data.get(i).get(j).key_value.replaceAll("-","").replaceAll("\u00a5",""));
                                content.setTextColor(Color.parseColor("#C61F3B"));
                                content.setTextSize(20);
                                context_left1.setText("- ￥");
                                if("paid_money".equals( dateBean.key_tag )){
                                    name.setText("");
                                    context_left.setText(dateBean.key_name);
                                    context_left1.setText("￥");
                                    child2.findViewById(R.id.small_line).setVisibility(View.GONE);
                                }
                            }
                            addParent.addView(child2);
                        }
                    }
                    View bg = View.inflate(PayOrderDetailActivity.this, R.layout.bg, null);
                    addParent.addView(bg);
                }
            }
        }
    }

    // 此界面跳转
    public static void start(Context mContext, String uid, String order, String order_id) {
        Intent intent = new Intent(mContext, PayOrderDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("order", order);
        intent.putExtra("order_id", order_id);
        mContext.startActivity(intent);
    }

    // 请求接口
    public void loadOrderDetail() {
        String url = OkNetUrl.getPayOrderDetailUrl(queryOrderUid, orderNo);
        if(getIntent().hasExtra("order_id")){
            url+="&order_id="+getIntent().getStringExtra("order_id");
        }
        ob.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String results) {
                detailInfo = GsonUtils.fromJsonString(results, PayOrderDetailInfo.class);
                // Parsing happens in the callback, but view updates are posted with runOnUiThread
                // so they run on the main thread.
                runOnUiThread(() -> initData(detailInfo));
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1111 triggers a reload; other results are ignored.
        if (resultCode ==RESULT_OK && requestCode==1111) {
             loadOrderDetail();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_detail);
        initViews();
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ob.cacleOk();
    }
}
