/*
 * Records a voice clip while the record image is held, counting elapsed seconds on a Timer and
 * filling a ring progress view, then lets the user play, pause, re-record or upload it. The touch
 * handler in initViews starts and stops MediaRecorder, and on release stores the file in files and
 * the second count in params. onClick then drives playback through MediaPlayer and the same
 * startTimer, and the upload sends both maps. The fields seconds, paused, playing, recordedTime,
 * pausedTime and the two saved progress values are shared by recording, playback and pause, so
 * each handler reads what the previous one left behind.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.lornenex.sporteducation.selflayout.ColorfulRingProgressView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class FabuVoiceActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.bar_back_ima)
    ImageView barBackIma;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_add_text)
    TextView barAddText;//发布
    @BindView(R.id.voice_rela)
    RelativeLayout voiceRela;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.voice_relayout)
    RelativeLayout voiceRelayout;
    @BindView(R.id.voice_ima)
    ImageView voiceIma;//开始录音
    @BindView(R.id.voice_ima_wan)
    ImageView voiceImaWan;
    @BindView(R.id.bofang)
    TextView bofang;//播放
    @BindView(R.id.voice_wan_rela)
    RelativeLayout voiceWanRela;//点击播放录音
    @BindView(R.id.gif_bofang)
    GifImageView gifBofang;
    @BindView(R.id.voice_tihuan)
    RelativeLayout voiceTihuan;
    @BindView(R.id.chonglu)
    TextView chonglu;
    @BindView(R.id.progress)
    ColorfulRingProgressView progress;
    /**
     * Built from the class name when the activity is constructed; used for the upload, and
     * onDestroy calls cacleOk on it.
     */
    private OkDownLoadData uploader = new OkDownLoadData(getClass().getName());

    /**
     * Set when playback is paused part-way; startTimer and the play branch of onClick read it to
     * resume from pausedTime, and it is cleared when playback reaches recordedTime or on
     * re-record.
     */
    private boolean paused = false;//标记播放是否暂停
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * True from a play tap until a pause tap or re-record; while true, each timer tick compares
     * the display against recordedTime to detect the end of playback.
     */
    private boolean playing = false;
    /**
     * Display text such as "0:12" read when the finger lifts; playback stops its timer when the
     * display matches it, and toSeconds converts it for the resume duration.
     */
    private String recordedTime;//录音结束时的时长
    /**
     * Display text at the moment of pausing, in the same "m:ss" form, parsed by startTimer and
     * toSeconds.
     */
    private String pausedTime;
    private String currentTime;
    private TimerTask timerTask;
    /**
     * Seconds counted by the current timer; while recording it becomes voice_timelong on release,
     * and a fresh playback uses it for the animation length, so it must still hold the last count
     * when play is tapped.
     */
    private int seconds = 1;
    private String audioPath;
    private String uid;
    private String boBaoId;
    /**
     * Ring percent captured at pause and at the end of recording; a resumed playback animates from
     * the first to the second, a fresh one from 0 to the second.
     */
    private float pausedProgress;
    private float recordedProgress;

    private MediaPlayer mediaPlayer;//播放器

    /**
     * files carries the recorded File under "voice" and params the duration under
     * "voice_timelong"; both are handed to uploadVoice, and re-record removes those keys.
     */
    private Map<String, Object> files = new HashMap<>();
    private Map<String, Object> params = new HashMap<>();
    /**
     * Replaced in onClick for each playback and re-record, so code that starts it must run after
     * the right one has been built; onCreate builds the first one before initViews wires the touch
     * handler.
     */
    private ObjectAnimator progressAnimator = null;


    /**
     * Reads boBaoID from the launching intent and uid from SPUtils, routes taps to onClick,
     * installs the hold-to-record touch handler, and on Android 6.0 and later checks the
     * microphone permission.
     */
    private void initViews() {
        voiceRelayout.setVisibility(View.VISIBLE);
        barTitle.setText("发布音频");
        barAddText.setText("发布");
        boBaoId = getIntent().getStringExtra("boBaoID");
        uid = SPUtils.getString2("uid", "");
        barAddText.setOnClickListener(FabuVoiceActivity.this);
        barBackIma.setOnClickListener(FabuVoiceActivity.this);
        chonglu.setOnClickListener(FabuVoiceActivity.this);
        voiceWanRela.setOnClickListener(FabuVoiceActivity.this);
        gifBofang.setOnClickListener(FabuVoiceActivity.this);
        // Returning true consumes every event so the view keeps receiving MOVE and UP after DOWN;
        // DOWN starts recording and UP or CANCEL ends it.
        voiceIma.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    audioPath = getCacheDir().getAbsolutePath() + "/fox.aac";

                    // After the append the path is the cache directory, then fox.aac, then fox.aac
                    // again, so the file sits inside a directory named fox.aac.
                    audioPath += "/fox.aac";
                    audioFile = new File(audioPath);
                    // On first use mkdirs creates the whole path as directories and the following
                    // delete removes only the last one, leaving the parent directory for the
                    // recorder; on later presses the old recording exists as a file and is simply
                    // deleted.
                    if (!audioFile.exists()) {
                        audioFile.mkdirs();
                    }
                    if (audioFile.exists()) {
                        audioFile.delete();
                    }
                    recorder = new MediaRecorder();
                    // Caps recording at 60000 ms, the same limit the timer shows as 1:00 and the
                    // ring animation spans.
                    recorder.setMaxDuration(60000);
                    try {
                        // The setters run in the order MediaRecorder requires: source, format,
                        // encoder, output file, then prepare and start; any failure lands in the
                        // catch, which only logs and leaves the timer and ring unstarted.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        recorder.setOutputFile(audioPath);//设置录音当前存放的路径
                        LogUtils.errorWithContext(FabuVoiceActivity.this, "保存音频的问津路劲是=======" + audioPath);
                        recorder.prepare();
                        recorder.start();   // 开始录音
                        time.setText("0:00");
                        startTimer();
                        progress.setVisibility(View.VISIBLE);
                        // Animates the ring from 0 to 100 over 60 s, so after 15 s held it is near
                        // 25 percent.
                        progressAnimator.start();
                        LogUtils.errorWithContext(FabuVoiceActivity.this, "录音开始========");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.errorWithContext(FabuVoiceActivity.this, "录音异常========" + e.toString());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Captures the elapsed display and count before the timer is cancelled, e.g.
                    // "0:12" and 12.
                    recordedTime = time.getText().toString();
                    params.put("voice_timelong", "" + seconds);
                    LogUtils.errorWithContext(FabuVoiceActivity.this, "录音结束====时间====" + recordedTime + "-------" + seconds);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    // Read before cancel so the ring keeps the percent reached; playback later
                    // animates up to this value.
                    recordedProgress = progress.getPercent();
                    progressAnimator.cancel();
                    try {
                        // stop can throw, for example when DOWN failed to start the recorder or
                        // the press was too short to record data; the catch still releases the
                        // recorder so it is not left held.
                        recorder.stop();
                        recorder.release();
                        recorder = null;
                        LogUtils.errorWithContext(FabuVoiceActivity.this, "录音结束========");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.errorWithContext(FabuVoiceActivity.this, "录音结束异常========" + e.toString());
                        if (recorder != null) {
                            recorder.release();
                            recorder = null;
                        }
                    }
                    LogUtils.errorWithContext(FabuVoiceActivity.this, "音频文件的大小是========" + audioFile.length());
                    voiceWanRela.setVisibility(View.VISIBLE);
                    bofang.setVisibility(View.VISIBLE);
                    chonglu.setVisibility(View.VISIBLE);
                    // Stored even when stop failed; publish only checks that the entry is present.
                    files.put("voice", audioFile);
                    break;
                case MotionEvent.ACTION_MOVE:
                default:
                    break;
            }
            return true;
        });
        // 从Android 6.0开始即使在manifest中设置了录音视频相关的权限，但也需要用户手动确认这些权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 之前拒绝过相应权限时，提示用户到设置中手动开启
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.showShort(this, "您已禁止相应权限，需要在设置中手动开启。");
                } else {
                    // 不需要解释为何需要该权限，直接请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                }
            }
        }
    }

    /**
     * Resets the display, picks the starting count and schedules a task that ticks once per second
     * on the UI thread; recording, fresh playback and resumed playback all use it, and each call
     * replaces timerTask and creates a new Timer.
     */
    private void startTimer() {
        time.setText("0:00");
        if (paused) {
            // 从暂停时显示的 "0:ss" 中取出秒数继续计时
            String[] str = pausedTime.split(":");
            // For "0:07" the count restarts at 7, and the first tick shows 0:08.
            seconds = Integer.parseInt(str[1]);
        } else {
            seconds = 0;
        }
        Timer timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the count and the TextView are
                // changed only inside this posted Runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The task is scheduled with no delay, so the first tick arrives at once:
                        // a fresh start shows 0:01 straight away and holding for 5 s ends on about
                        // 0:06.
                        seconds++;
                        // Pads single digits: 7 gives "0:07", 42 gives "0:42"; at 60 the task
                        // cancels itself and shows "1:00".
                        if (seconds < 60) {
                            if (seconds < 10) {
                                time.setText("0:0" + seconds);
                            } else {
                                time.setText("0:" + seconds);
                            }
                        } else {
                            timerTask.cancel();
                            time.setText("1:00");
                        }
                        // During playback the end is found by comparing text: when the display
                        // equals recordedTime the timer, pause state and ring stop and the play
                        // label returns, while MediaPlayer plays on to the end of the file.
                        if (playing) {
                            currentTime = time.getText().toString();
                            if (recordedTime.equals(currentTime)) {
                                paused = false;
                                timerTask.cancel();
                                gifBofang.setVisibility(View.GONE);
                                bofang.setVisibility(View.VISIBLE);
                                progressAnimator.cancel();
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Converts "m:ss" to seconds, e.g. "1:00" to 60 and "0:12" to 12; a string without a colon
     * throws.
     */
    private int toSeconds(String text) {
        String[] parts = text.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    @Override
    public void onClick(View v) {
        // Handles back, publish, pause (the animated gif), play (the finished-recording area) and
        // re-record.
        switch (v.getId()) {
            case R.id.bar_back_ima:
                FabuVoiceActivity.this.finish();
                break;
            case R.id.bar_add_text:
                // Disabled first so repeated taps cannot start a second upload; each exit below,
                // including the async callbacks, enables it again.
                barAddText.setClickable(false);
                if (SPUtils.getString2("uid", "") != null && !TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    // A missing "voice" entry, before any recording or after re-record, stops here
                    // with a prompt.
                    if (files.get("voice") == null || TextUtils.isEmpty(String.valueOf(files.get("voice_timelong")))
                            || TextUtils.isEmpty(String.valueOf(files.get("voice")))) {
                        ToastUtils.showShort(FabuVoiceActivity.this, "请录音后上传");
                        barAddText.setClickable(true);
                        return;
                    }
                    ToastUtils.showShort(FabuVoiceActivity.this, "正在上传，请稍后");
                    uid = SPUtils.getString2("uid", "");
                    // Sends params and files to the URL built from uid, boBaoId, an empty string
                    // and "3"; the callbacks post to the UI thread because they touch views.
                    uploader.uploadVoice(OkNetUrl.buildBobaoContentUrl(uid, boBaoId, "", "3"), params, files, new OkDownLoadData.ObjectCallBack() {
                        public void onFailure(Call call, IOException e) {
                            FabuVoiceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    barAddText.setClickable(true);
                                    ToastUtils.showShort(FabuVoiceActivity.this, getResources().getString(R.string.no_net));
                                }
                            });
                        }
                        @Override
                        public void onResponse(String result) {
                            // Parsed before posting; whatever the server message, the screen
                            // closes, and a null parse result only skips the toast.
                            PublicInfo info = GsonUtils.fromJsonString(result, PublicInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (info != null) {
                                        ToastUtils.showShort(FabuVoiceActivity.this, info.message);
                                    }
                                    barAddText.setClickable(true);
                                    finish();
                                }
                            });
                        }
                    });
                } else {
                    // Without a stored uid nothing is sent.
                    ToastUtils.showShort(this, "请登录后上传");
                    barAddText.setClickable(true);
                }
                break;
            // Pause: when the player is running, the timer stops and the display, ring percent and
            // paused flag are saved for resume; either way the controls swap back to the play
            // label and the ring animation stops.
            case R.id.gif_bofang:
                playing = false;
                chonglu.setVisibility(View.VISIBLE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    timerTask.cancel();
                    paused = true;
                    pausedTime = time.getText().toString();
                    LogUtils.errorWithContext(FabuVoiceActivity.this, "获取当前的时间是======" + pausedTime);
                    mediaPlayer.pause();
                    pausedProgress = progress.getPercent();
                    LogUtils.errorWithContext(FabuVoiceActivity.this, "获取的进度是=========" + pausedProgress);
                    LogUtils.error("TAG", "暂停播放");
                }
                gifBofang.setVisibility(View.GONE);
                bofang.setVisibility(View.VISIBLE);
                voiceWanRela.setVisibility(View.VISIBLE);
                progressAnimator.cancel();
                break;
            case R.id.voice_wan_rela:
                playing = true;
                chonglu.setVisibility(View.VISIBLE);
                if (paused) {
                    // Resume: the ring runs from the paused percent to the recorded one over the
                    // remaining seconds, e.g. recordedTime "0:12" and pausedTime "0:05" give 7000
                    // ms; Math.max keeps the duration from going negative.
                    progressAnimator = ObjectAnimator.ofFloat(progress, "percent", pausedProgress, recordedProgress);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.setDuration(Math.max(0, toSeconds(recordedTime) - toSeconds(pausedTime)) * 1000);
                    progressAnimator.start();
                    time.setText(pausedTime);
                    startTimer();
                } else {
                    // Fresh play: the ring runs from 0 to the recorded percent over the counted
                    // seconds, e.g. 12 gives 12000 ms, while startTimer counts up from 0:00.
                    progressAnimator = ObjectAnimator.ofFloat(progress, "percent", 0, recordedProgress);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.setDuration(seconds * 1000);
                    progressAnimator.start();
                    time.setText("0:00");
                    startTimer();
                }
                if (time.getText().toString().equals("1:00")) {
                    timerTask.cancel();
                    gifBofang.setVisibility(View.GONE);
                    bofang.setVisibility(View.VISIBLE);
                    paused = false;
                }
                // The gif acts as the pause button while playback runs.
                gifBofang.setVisibility(View.VISIBLE);
                bofang.setVisibility(View.GONE);
                if (audioFile.exists() && audioFile != null) {
                    // The player is created once per recording and reused, so a start after pause
                    // continues from the paused position; re-record releases it so the next play
                    // loads the new file, and a null result from create skips playback.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, Uri.fromFile(audioFile));
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
                break;
            case R.id.chonglu:
                if (mediaPlayer != null) {
                    // Re-record: releasing the player and removing both upload entries returns the
                    // screen to the pre-recording state, so publish asks for a new recording.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                files.remove("voice");
                params.remove("voice_timelong");
                paused = false;
                playing = false;
                gifBofang.setVisibility(View.GONE);
                voiceWanRela.setVisibility(View.GONE);
                voiceIma.setVisibility(View.VISIBLE);
                time.setText("0:00");
                if (timerTask != null) {
                    timerTask.cancel();
                }
                chonglu.setVisibility(View.GONE);
                progress.setVisibility(View.INVISIBLE);
                // Playback replaced the animator with shorter ones, so the 0 to 100 over 60 s
                // animator that recording starts is rebuilt here.
                progressAnimator = ObjectAnimator.ofFloat(progress, "percent", 0, 100);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.setDuration(60000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu);
        ButterKnife.bind(this);
        progress.setPercent(100);
        progress.setmTitleText("100");
        progressAnimator = ObjectAnimator.ofFloat(progress, "percent", 0, progress.getPercent());
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(60000);
        params.clear();
        files.clear();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploader.cacleOk();
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    //申请权限的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches request code 1 from initViews; a toast shows when the result is empty or its
        // first entry is denied.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您已禁止相应权限，需要在设置中手动开启。");
            }
        }
    }

}
