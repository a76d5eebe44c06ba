/*
 * Shows a grid of sport-education entries loaded from the network and opens the matching action
 * when one is tapped. onCreate reads the stored uid, sets up the title bar, then calls
 * loadSportList. That method fetches the list with the uid, parses it with Gson and builds the
 * grid adapter on the UI thread. A tap goes to FocusLink.handleAction, except when an entry needs
 * login and no uid is stored, in which case LogInActivity is opened instead. Analytics page start
 * and end are reported in onResume and onPause.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.SportEduAdapter;
import com.lornenex.sporteducation.beans.SportEducationBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SportEducationActivity extends Activity {

    private GridView gridView;
    private SportEduAdapter adapter;
    private Activity activity;

    /**
     * Written in the download callback and read in the Runnable posted to the UI thread.
     */
    private List<SportEducationBean.DataBean.ListDataBean> dataList;

    /**
     * Empty string when not logged in. It is read in onCreate and again on each entry tap, so a
     * login made later is seen by this activity instance.
     */
    private String uid;

    /**
     * Created in onCreate with this class's name before loadSportList uses it.
     */
    private OkDownLoadData downloader;

    /**
     * Each call builds a new adapter and listener. The listener reads from the items list passed
     * in, not from dataList.
     */
    private void setupAdapter(final List<SportEducationBean.DataBean.ListDataBean> items) {
        adapter = new SportEduAdapter(activity, items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String actionId = items.get(position).getAction_id();
                String action = items.get(position).getAction();
                String text = items.get(position).getAction_text();
                items.get(position).getKey_name();
                String isNeedLogin = items.get(position).getIs_need_login();

                // Compared case-insensitively, so "y" also requires login; any other value takes
                // the no-login branch.
                if (isNeedLogin.equalsIgnoreCase("Y")) {
                    // The uid is read again here so that a login made after onCreate takes effect
                    // without recreating the activity.
                    uid = SPUtils.getString2("uid", "");

                    if (TextUtils.isEmpty(uid)) {
                        // The tapped action is not run; the user has to tap the entry again after
                        // logging in.
                        startActivity(new Intent(SportEducationActivity.this, LogInActivity.class));
                    } else {
                        // Put the logged-in user's id into the action's uid parameter
                        String newId = actionId.replace("uid=", "uid=" + uid);
                        // For example, actionId "list?uid=&p=1" with uid "42" becomes
                        // "list?uid=42&p=1". Every "uid=" is replaced, and an actionId without
                        // "uid=" passes through unchanged.
                        FocusLink.handleAction(activity, action, newId, text);
                    }

                } else {
                    FocusLink.handleAction(activity, action, actionId, text);
                }

            }
        });

    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.sport_education_gridview);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("中国运动教育网");
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadSportList() {
        // Uses the uid read in onCreate, which is empty when no one was logged in at that moment.
        String url = OkNetUrl.buildSportEducationUrl(uid);
        LogUtils.debug("--SportEducationActivity--", "首页---运动教育 =  " + url);

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                LogUtils.debug("--SportEducationActivity--", "首页---运动教育 intNetData（onResponse） " + response);
                SportEducationBean bean = GsonUtils.fromJsonString(response, SportEducationBean.class);
                dataList = bean.getData().getList_data();

                // When the list is null no adapter is set, and the grid stays empty.
                if (dataList != null) {
                    // The adapter is set through runOnUiThread so the grid is touched only on the
                    // UI thread, whatever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupAdapter(dataList);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_education);
        activity = this;
        downloader = new OkDownLoadData(getClass().getName());
        // Read before loadSportList, because the request URL includes it.
        uid = SPUtils.getString2("uid", "");

        MobclickAgent.onEvent(this, "ydyeducation");

        initViews();
        loadSportList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ydyeducation");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ydyeducation");
    }

}
