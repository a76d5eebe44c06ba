/*
 * Lists personal qualification-certification types for the saved user and reacts to taps according
 * to each item's status. onCreate binds the views, reads the uid and creates one downloader. Each
 * onStart requests the certification-type URL. The parsed response sets the title and list on the
 * UI thread. A tap on an item with status "0" and a non-empty action goes to
 * FocusLink.handleAction. Status "0" with an empty action shows a pending-review toast, and any
 * other status shows an already-certified toast.
 */
package com.lornenex.sporteducation.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MinePersonRegAdapter;
import com.lornenex.sporteducation.beans.MinePersonRegBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 个人资质认证页面
 *
 */

public class MinePersonRegActivity extends AppCompatActivity {
    ImageView backImage;
    TextView titleText;

    RecyclerView recyclerView;

    private MinePersonRegAdapter adapter;
    private String userId;
    /**
     * Holds this activity, which serves as the context for the adapter and the toasts.
     */
    private MinePersonRegActivity activity;
    private String logTag = "===MinePersonRegActivity===";
    private OkDownLoadData downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_reg);

        backImage = this.findViewById(R.id.personal_reg_bar_back);
        titleText = this.findViewById(R.id.personal_reg_bar_title);
        recyclerView = this.findViewById(R.id.personal_reg_recycleview);
        activity = this;

        this.userId = SPUtils.getString2("uid", "");
        LogUtils.error(logTag, logTag + "onCreate(--MinePersonRegActivity--)");

        // Created once here and reused by every initData call from onStart.
        downloader = new OkDownLoadData(getClass().getName());
        initView();
    }

    private void initView() {
        //返回按钮
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Reloads the list each time the screen starts, for example on returning from a
        // certification flow.
        initData();
    }

    private void initData() {

        //个人认证地址
        String faBuSpotListURL = OkNetUrl.buildRenzhengTypeUrl(this.userId);
        LogUtils.error(logTag, "认证类型 接口mineRenZhengURL = " + faBuSpotListURL);

        downloader.get(faBuSpotListURL,
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String response) {

                        // Parsed on the callback thread. It is declared final so the posted
                        // Runnable can read it.
                        final MinePersonRegBean bean = GsonUtils.fromJsonString(response, MinePersonRegBean.class);

                        // When the body fails to parse or has no data, nothing changes on screen.
                        if (bean != null && bean.data != null) {

                            MinePersonRegActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    titleText.setText(bean.data.title);

                                    final List<MinePersonRegBean.DataBean.ListDataBean> listData = bean.data.list_data;

                                    if (listData != null) {
                                        setupList(listData);//初始化adapter
                                    }
                                }

                                // A fresh adapter is set on each load. The divider is added only
                                // when none exists, so repeated onStart loads don't stack
                                // dividers.
                                private void setupList(final List<MinePersonRegBean.DataBean.ListDataBean> listData) {

                                    //设置adapter
                                    adapter = new MinePersonRegAdapter(MinePersonRegActivity.this.activity, listData);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(MinePersonRegActivity.this));
                                    recyclerView.setAdapter(adapter);
                                    if (recyclerView.getItemDecorationCount() == 0) {
                                        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(MinePersonRegActivity.this)
                                                .color(getResources().getColor(R.color.fenge))
                                                .size(20)
                                                .build());
                                    }
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // position indexes listData, the same list given to
                                            // the adapter, so row and data stay aligned.
                                            String renzhengStatus = listData.get(position).renzheng_status;
                                            String action = listData.get(position).action;
                                            String actionID = listData.get(position).action_id;

                                            LogUtils.error(logTag, "renzhengStatus =  " + renzhengStatus + "    action = " + action + "    actionID = " + actionID + "    onItemClick: " + position);

                                            // A null status fails this comparison and falls into
                                            // the already-certified branch.
                                            if ("0".equalsIgnoreCase(renzhengStatus)) {//未认证的状态：跳转（如果action为空，提示）
                                                if (!TextUtils.isEmpty(action)) {

                                                    FocusLink.handleAction(MinePersonRegActivity.this.activity, action, actionID, "");

                                                } else {//认证申请已提交审核
                                                    ToastUtils.showShort(MinePersonRegActivity.this.activity, "您已提交认证，请等待我们审核");
                                                }
                                            } else {

                                                ToastUtils.showShort(MinePersonRegActivity.this.activity, "您已通过当前认证^_^");
                                                LogUtils.error(logTag, "---已认证时，不可点击---");

                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }
}
