/*
 * Lets the user pick an invoice title and returns the choice to the caller as the activity result.
 * Each onResume calls loadData, which fetches the list for the uid from the launching intent and
 * hands the parsed reply to updateList on the UI thread. updateList rebuilds listData with a fixed
 * no-invoice entry first, sizes the ListView to fit all its rows, and records the clicked row's id
 * and title in fapiaoId and fapiaoTitle. Leaving by the back key or the back icon packs those two
 * values into the result; the other buttons open the address screen and the add-title screen.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.FapiaoAdapter;
import com.lornenex.sporteducation.beans.FaPiaoListInfo;

import java.util.ArrayList;
import java.util.List;

public class FaPiaoActivity extends Activity implements View.OnClickListener {

    ImageView barBackIma;
    TextView barTitle;
    TextView barAddText;
    ListView listView;
    RelativeLayout addFapiaoLayout;
    TextView addFapiaoButton;
    private Intent resultIntent;
    private String uid;
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());
    private FapiaoAdapter adapter;
    private List<FaPiaoListInfo.DataBean.ListDataBean> listData = new ArrayList<>();
    /**
     * Id and title of the last clicked row; both stay null until a row is clicked, and leaving at
     * that point returns id "0" with the no-invoice title.
     */
    private String fapiaoId;
    private String fapiaoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao);
        uid = getIntent().getStringExtra("uid");

        bindViews();
        initListeners();
    }

    private void initListeners() {
        barTitle.setText("选择发票抬头");
        barAddText.setText("选择邮寄地址");
        barBackIma.setOnClickListener(this);
        barAddText.setOnClickListener(this);
        addFapiaoLayout.setOnClickListener(this);
    }

    /**
     * Sums the measured height of every row plus the dividers between them and sets that as the
     * ListView's height. For example, three 100px rows with a 2px divider give 300 + 2*2 = 304px.
     * It does nothing if no adapter is set.
     */
    public static void setListViewHeight(ListView listView){
        Adapter adapter=listView.getAdapter();
        if (adapter==null){
            return ;
        }
        int totalHeight=0;
        for (int i=0,size=adapter.getCount();i<size;i++){
            View listItem = adapter.getView(i,null,listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // size.
            listItem.measure(0,0);
            totalHeight+=listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        params.height=totalHeight+(listView.getDividerHeight()*(adapter.getCount()-1));
        listView.setLayoutParams(params);
    }

    private void updateList(FaPiaoListInfo info) {
        if (info != null && info.data.list_data != null) {
            // Clearing first keeps the repeated loads from onResume from duplicating rows.
            listData.clear();
            // Only the title of this first row is set here; if its id comes back empty when
            // clicked, both exit paths send "0" instead.
            FaPiaoListInfo.DataBean.ListDataBean dataBean = new FaPiaoListInfo.DataBean.ListDataBean();
            dataBean.fapiao_title = "不需要发票";
            listData.add(0 ,dataBean);
            listData.addAll(info.data.list_data);
            if (adapter == null) {
                adapter = new FapiaoAdapter(this, listData);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            setListViewHeight(listView);
        }

        // The click listener is set again on each call, even when the reply held no list.
        // Positions index listData directly because the first row sits at index 0 in both the
        // adapter and the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter.setSelectedIndex(position);

                fapiaoId = listData.get(position).fapiao_id;
                fapiaoTitle = listData.get(position).fapiao_title;
            }
        });
    }

    public void loadData() {
        // The URL is built from the intent's uid extra, the same value stored in the uid field.
        String url = OkNetUrl.getUserProfileUrl(getIntent().getStringExtra("uid"));
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            public void onFailure(Call call, IOException e) {
                FaPiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(FaPiaoActivity.this, getResources().getString(R.string.no_net));
                    }
                });
            }
            @Override
            public void onResponse(String json) {
                final FaPiaoListInfo info = GsonUtils.fromJsonString(json, FaPiaoListInfo.class);
                FaPiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateList(info);
                    }
                });
            }
        });
    }


    void bindViews() {
        barBackIma = (ImageView) findViewById(R.id.bar_back_ima);
        barTitle = (TextView) findViewById(R.id.bar_title);
        barAddText = (TextView) findViewById(R.id.bar_add_text);
        listView = (ListView) findViewById(R.id.listview);
        addFapiaoButton = (TextView) findViewById(R.id.add_fapaio);
        addFapiaoLayout = (RelativeLayout) findViewById(R.id.rela_add_fapiao);
    }

    @Override
    public void onBackPressed() {
        /*如果fapiao_id为空或为null，设置fapiao_id为0，fapiao为"不需要发票"*/
        if(TextUtils.isEmpty(fapiaoId) || fapiaoId == null){
            fapiaoId = "0";
            fapiaoTitle = "不需要发票";
        }
        resultIntent = new Intent();
        resultIntent.putExtra("fapiao_id", fapiaoId);      /*传递过去fapiao_id*/
        resultIntent.putExtra("fapiao", fapiaoTitle);      /*传递过去fapiao_title*/
        LogUtils.errorWithContext(this, "传递过去的fapiao_id是===========" + fapiaoId + "fapiao==========" + fapiaoTitle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                // Same result as onBackPressed: an empty id becomes "0" with the no-invoice title
                // before the extras are set.
                if(TextUtils.isEmpty(fapiaoId) || fapiaoId == null){
                    fapiaoId = "0";
                    fapiaoTitle = "不需要发票";
                }
                resultIntent = new Intent();
                resultIntent.putExtra("fapiao_id", fapiaoId);
                resultIntent.putExtra("fapiao", fapiaoTitle);
                LogUtils.errorWithContext(this, "传递过去的fapiao_id是===========" + fapiaoId + "fapiao==========" + fapiaoTitle);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;

            case R.id.bar_add_text:
                // Opens the mailing-address screen with the uid; no result is expected back from
                // it.
                resultIntent = new Intent(this, FahuoActivity.class);
                resultIntent.putExtra("uid", uid);
                startActivity(resultIntent);
                break;

            case R.id.rela_add_fapiao:
                resultIntent = new Intent(this, AddFaPiaoTitleActiviy.class);
                resultIntent.putExtra("uid", uid);
                // Unlike the address screen, this intent also carries the type "fapiao".
                resultIntent.setType("fapiao");
                startActivity(resultIntent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.cacleOk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what refreshes the list after returning from the add-title
        // screen.
        loadData();
    }
}
