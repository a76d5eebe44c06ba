/*
 * Shows the association list fetched from OkNetUrl.buildEnterpotUrl("xiehui") and routes item taps
 * to FocusLink.handleAction. onCreate binds the views and creates the downloader before calling
 * loadList. Its callback parses XieHuiBean and passes a non-null list to showList on the UI
 * thread. Items flagged is_need_login "Y" open LogInActivity when no uid is stored; otherwise the
 * action runs with the uid spliced into action_id.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.XieHuiListAdapter;
import com.lornenex.sporteducation.beans.XieHuiBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;

import java.util.List;

/**
 * 项目协会
 */
public class XiehuiActivity extends Activity {

    private ListView listView;

    private Activity activity;
    private XieHuiListAdapter adapter;
    private OkDownLoadData downloader;

    private int pageNo = 1;
    String uid;

    /**
     * A null bean, null data or null list returns early and leaves the list view unchanged.
     */
    private void loadList(boolean isNeedUpdate, int pageNo) {
        String url = OkNetUrl.buildEnterpotUrl("xiehui");
        LogUtils.error("--XiehuiActivity--", url);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String content) {
                LogUtils.error("--XiehuiActivity--", "onFailure " + content);
                XieHuiBean dataBean = GsonUtils.fromJsonString(content, XieHuiBean.class);
                if (dataBean == null || dataBean.getData() == null) {
                    return;
                }
                List<XieHuiBean.DataBean.ListDataBean> list = dataBean.getData().getList_data();
                if (list != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showList(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each call replaces the adapter and the click listener. The listener indexes the same items
     * list passed here, so position maps directly to an entry.
     */
    private void showList(List<XieHuiBean.DataBean.ListDataBean> items) {
        adapter = new XieHuiListAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String is_need_login = items.get(position).getIs_need_login();
                String action = items.get(position).getAction();
                String id1 = items.get(position).getAction_id();
                String title = items.get(position).getAction_text();
                // equalsIgnoreCase also accepts "y", and treats a null flag as no login required.
                if ("Y".equalsIgnoreCase(is_need_login)) {
                    String uid = SPUtils.getString2("uid", "");
                    // Login is checked against a uid read from SPUtils at click time. The uid
                    // inserted into action_id is that same click-time uid. Every "uid=" gets it
                    // appended, so "list?uid=" with uid 42 becomes "list?uid=42".
                    if (TextUtils.isEmpty(uid)) {
                        //没登录

                        startActivity(new Intent(activity, LogInActivity.class));


                    } else {
                        //已登录
                        id1 = id1.replace("uid=", "uid=" + uid);
                        FocusLink.handleAction(activity, action, id1, title);

                    }
                } else {
                    // With no login required, action_id is passed unchanged and no uid is
                    // substituted.
                    FocusLink.handleAction(activity, action, id1, title);
                }

                LogUtils.error("--XiehuiActivity--", "点击 " + items.get(position).getAction_id());
            }
        });

    }

    /**
     * Binds the list and the title bar. The back arrow simply finishes this activity.
     */
    private void initViews() {
        listView = findViewById(R.id.xiehui_list);


        TextView title = findViewById(R.id.title_tv);
        title.setText("项目协会");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_xiehui);

        activity = this;
        // activity and downloader must be set before loadList, because its callback uses both.
        downloader = new OkDownLoadData(this.getClass().getName());

        initViews();

        // Read once here; the item click handler reads the current uid itself.
        uid = SPUtils.getString2("uid", "");
        loadList(true, pageNo);

    }

}
