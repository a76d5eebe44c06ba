/*
 * Records the device screen and microphone to an MP4 file using MediaProjection and MediaRecorder.
 * onCreate configures and prepares a recorder before any capture permission exists. The ready
 * button or a first record tap asks for screen capture, and a granted result with request code 1
 * creates a 480x640 VirtualDisplay that draws into the recorder's surface and starts recording.
 * The record button's label holds the recording state, and each stop swaps in a freshly prepared
 * recorder with a new timestamped file. MediaProjectionCallback ends any recording when the
 * projection stops and drops the projection.
 */
package com.lornenex.sporteducation;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class lupingAc extends AppCompatActivity {
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaProjectionCallback projectionCallback;
    private MediaRecorder mediaRecorder;
    private Button readyButton;
    private Button recordButton;
    /**
     * Screen density read in onCreate and passed to every VirtualDisplay.
     */
    private int densityDpi;
    /**
     * The static helpers below let the record listener and MediaProjectionCallback reach this
     * activity's private fields and methods.
     */
    static Button getReadyButton(lupingAc ac) {
        return ac.readyButton;
    }

    static Button getRecordButton(lupingAc ac) {
        return ac.recordButton;
    }

    static MediaRecorder getMediaRecorder(lupingAc ac) {
        return ac.mediaRecorder;
    }

    static VirtualDisplay getVirtualDisplay(lupingAc ac) {
        return ac.virtualDisplay;
    }

    static void setMediaProjection(lupingAc ac, MediaProjection mp) {
        ac.mediaProjection = mp;
    }

    static void setVirtualDisplay(lupingAc ac, VirtualDisplay vd) {
        ac.virtualDisplay = vd;
    }

    /**
     * Creates a new display on every call; the record listener only calls it when none is stored.
     */
    static VirtualDisplay getOrCreateVirtualDisplay(lupingAc ac) {
        return ac.createVirtualDisplay();
    }

    static void requestScreenCaptureFor(lupingAc ac) {
        ac.requestScreenCapture();
    }

    static void releaseVirtualDisplayFor(lupingAc ac) {
        ac.releaseVirtualDisplay();
    }
    private VirtualDisplay createVirtualDisplay()
    {
        // Needs a non-null projection and a prepared recorder, because a SURFACE video source only
        // provides its surface after prepare; the 480x640 size matches setVideoSize in
        // initRecorder.
        return mediaProjection.createVirtualDisplay("MainActivity", 480, 640, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null /*Callbacks*/, null /*Handler*/);
    }

    private void initRecorder()
    {
        //初始化Recorder
        if (mediaRecorder == null)
        {
            // MediaRecorder requires this order: sources before the output format, encoders and
            // video settings after it, and the output file before prepare.
            mediaRecorder = new MediaRecorder();
            //创建AudioSource、还可以设置VOICE_COMMUNICATION等
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //创建VideoSource、还可以设置CAMERA等
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            //创建OutputFormat
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置VideoEncoder
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            //设置AudioEncoder
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // 10 * 1024 * 1024 = 10,485,760 bits per second.
            mediaRecorder.setVideoEncodingBitRate(10 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(60);
            mediaRecorder.setVideoSize(480, 640);
            mediaRecorder.setOutputFile(buildOutputPath());
        }
    }

    private void prepareRecorder()
    {
        try
        {
            //MediaRecorder初始化完成后进入初始化状态，可以设置不同的参数。
            //调用prepare()方法会进入准备状态，同时系统会为MediaRecorder分配资源。
            mediaRecorder.prepare();
        }
        catch (IllegalStateException | IOException e)
        {
            e.printStackTrace();
            // A failed prepare closes the whole page instead of keeping a recorder that cannot
            // start.
            finish();
        }
    }
    public String buildTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());
        String strDate = formatter.format(curDate);
        return strDate;
    }
    public String buildOutputPath() {
        String outputPath = Environment
                .getExternalStorageDirectory()
                + File.separator + "Recordings";
        // Returns null after a toast when external storage is not mounted or the Recordings folder
        // cannot be made; mkdir creates only that last folder.
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            Toast.makeText(lupingAc.this,
                    "Failed to get External Storage", Toast.LENGTH_SHORT)
                    .show();
            return null;
        }
        File outputFile = new File(outputPath);
        if (!outputFile.exists()) {
            if (!outputFile.mkdir()) {
                Toast.makeText(lupingAc.this,
                        "Failed to create Recordings directory", Toast.LENGTH_SHORT)
                        .show();
                return null;
            }
        }
        // The file name is capture_ plus the yyyy-MM-dd_HH-mm-ss timestamp plus .mp4, inside the
        // Recordings folder.
        String outputName = "capture_" + buildTimestamp() + ".mp4";
        return outputPath + File.separator + outputName;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Request code 1 is the code requestScreenCapture sends.
            case 1:
                if (resultCode == RESULT_OK)
                {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    // Registering lets MediaProjectionCallback.onStop react when the projection
                    // ends.
                    mediaProjection.registerCallback(projectionCallback, null);
                    virtualDisplay = createVirtualDisplay();
                    // A granted request starts recording at once, so the record button switches to
                    // its stop label here too.
                    mediaRecorder.start();
                    recordButton.setText("停止录制");
                }
                else
                {
                    Toast.makeText(lupingAc.this, "Screen Cast Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Log.e("MainActivity", "Unknown request code: " + requestCode);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_luping);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        densityDpi = displayMetrics.densityDpi;
        initRecorder();
        // The recorder is prepared before any projection exists, so its surface is ready when
        // permission arrives.
        prepareRecorder();
        projectionManager = (MediaProjectionManager)getSystemService(MEDIA_PROJECTION_SERVICE);
        readyButton = (Button) findViewById(R.id.btnReady);
        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestScreenCapture();
                // The label changes as soon as the request is sent, whatever the user answers.
                readyButton.setText("录制准备就绪");
            }
        });
        recordButton = (Button) findViewById(R.id.btnRecord);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is the state flag: exactly 开始录制 means idle, and any other text means
                // recording.
                if (getRecordButton(lupingAc.this).getText().equals("开始录制"))
                {
                    // Without a projection the tap only asks for permission; a grant then starts
                    // recording through onActivityResult.
                    if (mediaProjection == null)
                    {
                        requestScreenCaptureFor(lupingAc.this);
                        return;
                    }
                    getRecordButton(lupingAc.this).setText("停止录制");
                    if (getVirtualDisplay(lupingAc.this) == null)
                    {
                        setVirtualDisplay(lupingAc.this, getOrCreateVirtualDisplay(lupingAc.this));
                    }
                    getMediaRecorder(lupingAc.this).start();
                }
                else
                {
                    getRecordButton(lupingAc.this).setText("开始录制");
                    // stop and reset end the current file, then reinitRecorder swaps in a new
                    // prepared recorder and points the display at it.
                    getMediaRecorder(lupingAc.this).stop();
                    getMediaRecorder(lupingAc.this).reset();
                    reinitRecorder();
                }
            }
        });
        projectionCallback = new MediaProjectionCallback();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaProjection != null) {
            // Unregistered before stop, so onStop does not run against a page that is being
            // destroyed.
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void reinitRecorder()
    {
        mediaRecorder.release();
        mediaRecorder = null;
        initRecorder();
        prepareRecorder();
        if (virtualDisplay != null)
        {
            // Keeps the existing display but redirects it to the new recorder's surface, so the
            // next start needs no new permission.
            virtualDisplay.setSurface(mediaRecorder.getSurface());
        }
    }

    private void requestScreenCapture()
    {
        // Asks only when no projection is held; the result comes back to onActivityResult under
        // request code 1.
        if (mediaProjection == null)
        {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
        }
    }

    private void releaseVirtualDisplay()
    {
        if (virtualDisplay == null)
        {
            return;
        }
        virtualDisplay.release();
    }
    private class MediaProjectionCallback extends MediaProjection.Callback
    {
        @Override
        public void onStop()
        {
            // Only a running recording is stopped and replaced with a fresh recorder, after which
            // the label shows idle again.
            if (getRecordButton(lupingAc.this).getText().equals("停止录制"))
            {
                getMediaRecorder(lupingAc.this).stop();
                getMediaRecorder(lupingAc.this).reset();
                reinitRecorder();
                getRecordButton(lupingAc.this).setText("开始录制");
                Log.v("MainActivity", "Recording Stopped");
            }
            // Clearing the projection makes the next record tap ask for permission again.
            setMediaProjection(lupingAc.this, null);
            releaseVirtualDisplayFor(lupingAc.this);
            Log.i("MainActivity", "MediaProjection Stopped");
        }
    }
}
