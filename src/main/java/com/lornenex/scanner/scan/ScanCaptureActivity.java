/*
 * Scanning runs as a loop with one preview frame in flight at a time. onResume creates the camera
 * manager and a decode thread, checks the camera permission and waits for the surface before
 * initCamera starts the preview and asks for a frame. decode runs on the decode thread and posts
 * MSG_DECODED or MSG_DECODE_FAILED to mainHandler. A failure asks for the next frame. A text sets
 * handlingResult and starts the sign-in request, and the frame loop pauses until the response
 * dialog is confirmed. onPause releases the camera and quits the thread, so the next onResume
 * builds both anew.
 */
package com.lornenex.scanner.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.scanner.R;
import com.lornenex.scanner.scan.camera.CameraManager;
import com.lornenex.scanner.scan.view.ViewfinderResultPointCallback;
import com.lornenex.scanner.scan.view.ViewfinderView;
import com.lornenex.scanner.signin.presenter.ScanRequestCallback;
import com.lornenex.scanner.signin.presenter.impl.ScanRequestImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Sign-in by scanning: the camera preview with the viewfinder over it. A QR code read inside the
 * frame is sent as a sign-in (ScanRequestImpl.signIn) and the server's message is shown; after it
 * the scanner goes on. The help text from the server is shown under the frame.
 */
public class ScanCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, ScanRequestCallback {

    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 11;
    /**
     * MSG_DECODE goes to the decode thread; MSG_DECODED and MSG_DECODE_FAILED come back to the
     * main thread.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private TextView helpView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; it decides whether initCamera runs at
     * once or waits for surfaceCreated.
     */
    private boolean hasSurface;
    /** True while a result is being sent and shown; no frames are decoded meanwhile. */
    private boolean handlingResult;
    private ScanRequestImpl scanRequest;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread; its hints are set once in onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * A failed frame asks for the next one here, which keeps the frame loop running.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_DECODED) {
                onScanned((String) msg.obj);
            } else if (msg.what == MSG_DECODE_FAILED) {
                requestFrame();
            }
        }
    };

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, ScanCaptureActivity.class);
        // The uid goes in as the "uid" extra.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_capture);
        surfaceView = findViewById(R.id.preview_view);
        viewfinderView = findViewById(R.id.viewfinder_view);
        helpView = findViewById(R.id.tv_scan_help);
        findViewById(R.id.iv_scan_back).setOnClickListener(v -> finish());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for, and the result point callback lets the viewfinder draw the
        // points the reader finds.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
        reader.setHints(hints);

        scanRequest = new ScanRequestImpl(this);
        // The answer arrives through onHelpTextReceived.
        scanRequest.requestSignHelp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this);
        viewfinderView.setCameraManager(cameraManager);
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // Without the permission, the camera waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // A surface that survived the pause can be used at once; otherwise surfaceCreated starts
        // the camera.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Drops pending decode results so none of them asks for a frame from the closed camera.
        mainHandler.removeCallbacksAndMessages(null);
        if (cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
        if (decodeThread != null) {
            // A null decodeHandler makes requestFrame do nothing until the next onResume.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // While a surface exists, the callback stays registered so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as on a cancelled request, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SurfaceHolder holder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(holder);
            } else {
                holder.addCallback(this);
            }
        } else {
            Toast.makeText(this, R.string.scan_no_camera_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initCamera(SurfaceHolder holder) {
        // Guards against a second open when both surfaceCreated and the permission result reach
        // here.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            viewfinderView.invalidate();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.scan_camera_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestFrame() {
        // No frame is asked for while a result is open or after onPause.
        if (!handlingResult && decodeHandler != null) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        String text = null;
        // A null source, when the framing rect is unknown, is treated as a failed frame.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                text = result.getText();
            } catch (ReaderException ignored) {
                // no code in this frame
            } finally {
                // Clears the reader's state after each attempt, whether it found a code or not.
                reader.reset();
            }
        }
        if (text != null) {
            mainHandler.obtainMessage(MSG_DECODED, text).sendToTarget();
        } else {
            mainHandler.sendEmptyMessage(MSG_DECODE_FAILED);
        }
    }

    private void onScanned(String text) {
        // An empty text is treated like a frame without a code.
        if (TextUtils.isEmpty(text)) {
            requestFrame();
            return;
        }
        // Set before the request so that no frame is asked for until the dialog is confirmed.
        handlingResult = true;
        scanRequest.signIn(text);
    }

    @Override
    public void onScanResponse(String response) {
        // The response is parsed and shown on the UI thread.
        runOnUiThread(() -> {
            NetInfo info = GsonUtils.fromJsonString(response, NetInfo.class);
            // A response that fails to parse, or has no message, shows the generic failure text.
            String message = info == null || TextUtils.isEmpty(info.message)
                    ? getString(R.string.scan_sign_failed) : info.message;
            // A finishing screen gets no dialog, and scanning is not resumed.
            if (isFinishing()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.scan_confirm, (dialog, which) -> {
                        // The dialog cannot be cancelled, so only this button resumes scanning.
                        handlingResult = false;
                        requestFrame();
                    })
                    .show();
        });
    }

    @Override
    public void onHelpTextReceived(String helpStr) {
        runOnUiThread(() -> {
            helpView.setText(helpStr);
            helpView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (!hasSurface) {
            // The flag makes repeated calls open the camera only once.
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The next onResume will then wait for surfaceCreated before opening the camera.
        hasSurface = false;
    }
}
