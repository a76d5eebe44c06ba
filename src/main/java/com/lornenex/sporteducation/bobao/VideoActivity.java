/*
 * Plays one video whose address arrives in the launching intent's "url" extra, looping and not
 * live. The player switches between a 16:9 strip and a full-window view as the device turns.
 * onCreate wires the back button, reads the extra, and either shows a toast when it is empty or
 * sizes the player and starts playback. onConfigurationChanged swaps the back button, the
 * full-screen flag and the player size. Pause, resume and destroy are forwarded to the player, and
 * pause and resume also go to the analytics agent.
 */
package com.lornenex.sporteducation.bobao;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.common.activity.BaseActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.superplayer.SuperPlayerModel;
import com.lornenex.common.superplayer.SuperPlayerView;
import com.lornenex.sporteducation.R;
import com.umeng.analytics.MobclickAgent;

public class VideoActivity extends BaseActivity {
    /**
     * Assigned in onCreate; the configuration and lifecycle callbacks dereference it without a
     * check, so they rely on onCreate having run.
     */
    SuperPlayerView player;
    String videoUrl;
    View backButton;
    /**
     * orientation keeps the last value reported by onConfigurationChanged.
     */
    int orientation, state = 0;

    class mVideoView extends VideoView {
        protected mVideoView() {
            super(null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2video;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // In landscape the back button is hidden and the player is stretched to fill the now
        // full-screen window.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backButton.setVisibility(View.GONE);
            noStatusImmersionBar(false, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams lp = player.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            player.setLayoutParams(lp);
        } else {
            backButton.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            noStatusImmersionBar(false, true);
            // This cast needs the player's parent to be a ConstraintLayout. With width
            // MATCH_PARENT, height 0 and ratio "16:9", the height comes from the width: a
            // 1080-pixel-wide screen gives about 607 pixels (1080 × 9 / 16 = 607.5).
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) player.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = 0;
            lp.dimensionRatio = "16:9";
            player.setLayoutParams(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player = (SuperPlayerView) findViewById(R.id.video1);
        // Extras are null when the intent carries none; videoUrl then stays null and the check
        // below shows the toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("url");
            LogUtils.error("test", videoUrl);
        }
        // TextUtils.isEmpty treats null and "" alike, so the player never starts in either case.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort(this, getResources().getString(R.string.video_link_unuse));
        } else {
            // Portrait 16:9 sizing is applied before playback, the same shape the portrait branch
            // of onConfigurationChanged restores.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) player.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = 0;
            lp.dimensionRatio = "16:9";
            player.setLayoutParams(lp);
            player.showOrHideBackBtn(false);
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            player.setIsLive(false);
            player.playWithModel(model);
            //视频可循环播放
            player.setLoop(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics agent sees when the page is in front.
        MobclickAgent.onPause(this);
        player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        player.onResume();
    }

}
