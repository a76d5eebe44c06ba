/*
 * Shows unread counts for system messages and activity messages, and opens the matching message
 * list. onCreate binds views and reads the saved uid. Each onStart fetches counts from the message
 * index URL when the uid is non-empty, then attaches the click handlers. The response is parsed on
 * the network callback thread and applied on the main thread. Counts are written to SPUtils and
 * read back before display, so the screen shows the persisted values. Taps open
 * XtOrActiveMessageActivity with MessageType 1 or 2, or the login screen when no uid is set.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.MessageInfo;
import com.lornenex.sporteducation.login.LogInActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息界面
 */

public class MessageActivity extends RootActivity {

    private ImageView backImage;
    private TextView titleText;

    private TextView messageCountText;
    private TextView activeCountText;
    private View messageCountContainer;
    private View activeCountContainer;

    private LinearLayout messageLayout;
    private LinearLayout activeLayout;

    private MessageInfo messageInfo;
    private String userId;
    private OkDownLoadData downloader;
    /**
     * Assigned only when userId is non-null; otherwise it stays null, and getData checks for that.
     */
    String messageUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_messagepager;
    }

    private void initTitle() {

        initGoBack();

    }

    private void initView() {

        activeCountContainer = findViewById(R.id.container_active_count);
        messageCountContainer = findViewById(R.id.container_message_count);

        backImage = this.findViewById(R.id.bar_back_ima);
        titleText = this.findViewById(R.id.bar_title);

        //分别是系统消息/活动消息的控件
        messageCountText = this.findViewById(R.id.txt_message_count);
        activeCountText = this.findViewById(R.id.txt_active_count);

        //消息/活动的布局
        messageLayout = this.findViewById(R.id.ll_xtMessage);
        activeLayout = this.findViewById(R.id.ll_activeMessage);

        userId = SPUtils.getString2("uid", "");

    }

    /**
     * Does nothing unless info, its data and list_data are all non-null. Each count is stored and
     * then read back with a "0" default. A container is hidden only when its count string equals
     * "0"; for example, "0" hides it and "3" shows it.
     */
    private void updateCounts(MessageInfo info) {

        if (info != null && info.getData() != null && info.getData().getList_data() != null) {

            SPUtils.putString("MessageActiveNum", info.getData().getList_data().getMessage_activity_num());
            SPUtils.putString("MessageXTNum", info.getData().getList_data().getMessage_num());

            activeCountText.setText(SPUtils.getString2("MessageActiveNum", "0"));
            messageCountText.setText(SPUtils.getString2("MessageXTNum", "0"));

            //系统消息
            LogUtils.error("Message COUNT========", info.getData().getList_data().getMessage_num());

            if ("0".equals(SPUtils.getString2("MessageXTNum", "0"))) {
                messageCountContainer.setVisibility(View.GONE);
            } else {
                messageCountContainer.setVisibility(View.VISIBLE);

            }

            //活动消息
            LogUtils.error("Message COUNT========", info.getData().getList_data().getMessage_activity_num());

            if ("0".equals(SPUtils.getString2("MessageActiveNum", "0"))) {
                activeCountContainer.setVisibility(View.GONE);
            } else {
                activeCountContainer.setVisibility(View.VISIBLE);

            }

        }

    }


    /**
     * Builds the URL from userId and issues a GET. Failure shows a toast on the UI thread. Success
     * parses the body and hands display work to runOnUiThread.
     */
    public void getData() {

        if (userId != null) {
            messageUrl = OkNetUrl.buildMessageIndexUrl(userId);
            LogUtils.errorWithContext(this, messageUrl);
        }

        if (null != messageUrl) {

            // A new downloader, tagged with the class name, is created on each call.
            downloader = new OkDownLoadData(getClass().getName());
            downloader.get(messageUrl,
                    new OkDownLoadData.ObjectCallBack() {
                        public void onFailure(Call call, IOException e) {
                            MessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(MessageActivity.this, "网络出错，请稍后重试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(String response) {

                            LogUtils.errorWithContext(MessageActivity.this, response);
                            // The field is written on the callback thread and then read inside the
                            // posted Runnable.
                            messageInfo = GsonUtils.fromJsonString(response, MessageInfo.class);

                            if (messageInfo != null) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Error code 0 sets the title and the counts; any other
                                        // code shows the server's message instead.
                                        if (messageInfo.getError() == 0) {
                                            titleText.setText("消息");

                                            updateCounts(messageInfo);

                                        } else {
                                            ToastUtils.showShort(MessageActivity.this, messageInfo.getMessage());
                                        }
                                    }
                                });


                            }

                        }
                    });

        }

    }

    private void setClickListeners() {

        //返回
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                finish();
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The uid is checked at click time, so an empty or null uid sends the user to
                // login instead of the message list.
                if (userId != null && !userId.isEmpty()) {
                    LogUtils.error("MessageActivity", "==点击进入系统消息===system_mes");
                    MobclickAgent.onEvent(MessageActivity.this, "system_mes");

                    Intent intent = new Intent(MessageActivity.this, XtOrActiveMessageActivity.class);
                    // MessageType 1 selects system messages here and 2 selects activity messages
                    // in the handler below.
                    intent.putExtra("MessageType", 1);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(MessageActivity.this, LogInActivity.class);
                    startActivity(i);
                }
            }
        });

        activeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != null && !userId.isEmpty()) {

                    LogUtils.error("MessageActivity", "==点击进入活动消息===activity_mes");
                    MobclickAgent.onEvent(MessageActivity.this, "activity_mes");

                    Intent intent = new Intent(MessageActivity.this, XtOrActiveMessageActivity.class);
                    intent.putExtra("MessageType", 2);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(MessageActivity.this, LogInActivity.class);
                    startActivity(i);
                }


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The analytics event is sent once per creation, not on each onStart.
        MobclickAgent.onEvent(this,"message");
        this.initTitle();
        this.initView();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the counts refresh each time the screen becomes visible again.
        if (userId != null && !userId.isEmpty()) {
            this.getData();
        }
        this.setClickListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.finish();
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }


}
