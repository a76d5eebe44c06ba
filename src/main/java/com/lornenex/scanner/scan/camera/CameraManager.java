package com.lornenex.scanner.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, runs its preview into a surface and hands single preview frames to a
 * handler for decoding. The framing rect is a centred square on screen; the same square in
 * preview coordinates is what the decoder reads.
 */
public final class CameraManager {

    /** Share of the screen's shorter side that the framing square takes. */
    private static final float FRAME_RATIO = 0.65f;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point previewResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and lets its preview draw into holder. Throws when no camera can be
     * opened.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera theCamera;
            try {
                theCamera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("Camera could not be opened", e);
            }
            if (theCamera == null) {
                throw new IOException("No back camera");
            }
            camera = theCamera;
            configure(theCamera);
        }
        camera.setPreviewDisplay(holder);
    }

    private void configure(Camera theCamera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            // The preview is landscape; the size closest to the screen's area is taken.
            long screenArea = (long) screenResolution.x * screenResolution.y;
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs((long) size.width * size.height - screenArea)
                        < Math.abs((long) best.width * best.height - screenArea)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        // The activity is portrait, the sensor landscape.
        theCamera.setDisplayOrientation(90);
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        previewResolution = new Point(previewSize.width, previewSize.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame; it reaches handler as message what, with the frame's bytes
     * as obj and its width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback((data, theCamera) -> {
                Handler target;
                synchronized (CameraManager.this) {
                    target = previewHandler;
                    previewHandler = null;
                }
                if (target != null && previewResolution != null) {
                    target.obtainMessage(previewMessage, previewResolution.x, previewResolution.y, data)
                            .sendToTarget();
                }
            });
        }
    }

    /**
     * The square on screen where the code should be held; null before the camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null || screenResolution == null) {
                return null;
            }
            int side = (int) (Math.min(screenResolution.x, screenResolution.y) * FRAME_RATIO);
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rect in the coordinates of the (landscape) preview frame.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || previewResolution == null) {
                return null;
            }
            // The screen is portrait and the frame landscape: screen x maps to frame y.
            Rect rect = new Rect();
            rect.left = frame.top * previewResolution.x / screenResolution.y;
            rect.right = frame.bottom * previewResolution.x / screenResolution.y;
            rect.top = frame.left * previewResolution.y / screenResolution.x;
            rect.bottom = frame.right * previewResolution.y / screenResolution.x;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The framing rect's part of a preview frame, ready for a zxing reader.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
