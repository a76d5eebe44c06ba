/*
 * Shows a payment-success screen that returns to HomeActivity three seconds after it becomes
 * visible, unless the user leaves sooner. onStart runs startCountDown. That starts a
 * CountDownTimer, which only writes the remaining seconds into countdownView, and posts a 3000 ms
 * Handler task that opens HomeActivity and finishes. onPause cancels both the timer and the post,
 * so the countdown starts again from three seconds each time the screen comes back to the
 * foreground. The order extras read in onCreate are kept only to forward them to
 * PayOrderDetailActivity.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.wxapi.Constants;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付成功界面
 */

public class NewPayDetailResultActivity extends Activity  implements View.OnClickListener {
    ImageView backButton;
    TextView titleView;
    RelativeLayout barLayout;
    ImageView imageView;
    TextView countdownView;
    RelativeLayout timeBarLayout;
    TextView backNoteView;
    TextView lookDetailView;
    private OkDownLoadData downloader;
    private String uid;
    private String queryOrderUid;
    private String order;
    private Intent detailIntent;
    private Handler handler = new Handler();
    /**
     * Handles only the on-screen number; the navigation after three seconds comes from the Handler
     * post, which uses the same 3000 ms.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * Creates a new timer and a new delayed post on every call; the earlier ones must already have
     * been cancelled (onPause does this), or two posts could each start HomeActivity.
     */
    private void startCountDown() {
        countDownTimer = new MyCountDownTimer(3000, 1000);
        countDownTimer.start();
        // The navigation lives in this post rather than in onFinish, which is empty, so cancelling
        // the timer alone does not stop it; removeCallbacksAndMessages is needed as well.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(NewPayDetailResultActivity.this,HomeActivity.class));
                finish();
            }
        },3000);
    }

    void bindViews() {
        backButton = findViewById(R.id.news_detail_bar_back);
        titleView = findViewById(R.id.news_detail_bar_title);
        barLayout = findViewById(R.id.bar);
        imageView = findViewById(R.id.ima);
        countdownView = findViewById(R.id.time);
        timeBarLayout = findViewById(R.id.time_tiao);
        backNoteView = findViewById(R.id.backzhu);
        lookDetailView = findViewById(R.id.lookdetail);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown before leaving so the pending post cannot start
                // HomeActivity a second time.
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if(handler!=null){
                    handler.removeCallbacksAndMessages(null);
                }
                startActivity(new Intent(NewPayDetailResultActivity.this,HomeActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default Activity back handling finishes this screen, and the pending work is then
        // cleared before HomeActivity is opened.
        super.onBackPressed();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        startActivity(new Intent(NewPayDetailResultActivity.this,HomeActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backzhu:
                startActivity(new Intent(NewPayDetailResultActivity.this,HomeActivity.class));
                finish();
                break;
            case R.id.lookdetail:
                // Passes on the uid, queryOrderUid and order values prepared in onCreate, which
                // are never null or empty-defaulted differently here.
                detailIntent = new Intent(this, PayOrderDetailActivity.class);
                detailIntent.putExtra("uid", uid);
                detailIntent.putExtra("queryOrderUid", queryOrderUid);
                detailIntent.putExtra("order", order);
                startActivity(detailIntent);
                finish();
                break;
            // Tapping the countdown bar skips the rest of the wait and goes home at once.
            case R.id.time_tiao:
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if(handler!=null){
                    handler.removeCallbacksAndMessages(null);
                }
                startActivity(new Intent(NewPayDetailResultActivity.this, HomeActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail_result_new);
        bindViews();
        // Constants.pushData is shared static state; it is set to null after one use so the push
        // action runs only once. The early return skips reading the extras and the listeners on
        // the time bar, back note and detail views.
        if (Constants.pushData != null) {//推送
            Intent newIntent = new Intent(this, HomeActivity.class);
            startActivity(newIntent);
            FocusLink.handleAction(this, Constants.pushData.getAction(), Constants.pushData.getAction_id(), Constants.pushData.getAction_text());
            Constants.pushData = null;
            return;
        }
        uid = getIntent().getStringExtra("uid");
        queryOrderUid = getIntent().getStringExtra("queryOrderUid");
        // Falls back to uid only when the extra is absent; an empty string is kept as it is.
        if (queryOrderUid == null) {
            queryOrderUid = uid;
        }
        order = getIntent().getStringExtra("order");
        // Turns a missing or empty order into "", so the detail screen always gets a non-null
        // string.
        if (TextUtils.isEmpty(order)) {
            order = "";
        }
        // Tagged with this class name; its requests are cancelled through cacleOk in onDestroy.
        downloader = new OkDownLoadData(getClass().getName());
        //倒计时
        timeBarLayout.setOnClickListener(this);


        backNoteView.setOnClickListener(this);
        lookDetailView.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during teardown is caught and ignored, so the later cancels are skipped if
        // an earlier one throws.
        try {
            if (downloader != null) {
                downloader.cacleOk();
            }
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stopping here means no navigation fires while the screen is in the background.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCountDown();
    }

    /**
     * An inner, non-static class, so each tick can write to the enclosing activity's
     * countdownView.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 2999 ms remaining shows "2" and 1500 ms
            // shows "1".
            countdownView.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
        }

    }
}
