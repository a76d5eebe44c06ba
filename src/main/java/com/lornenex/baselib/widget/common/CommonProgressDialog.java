/*
 * create() builds the dialog, sets its message or hides the message view, and centres the window.
 * When the window gains focus, progress is reset and frameRunnable is posted on the message
 * TextView's handler. Each frame turns progress into a gradient centre x, sets that gradient as
 * the text's shader, moves progress one step and schedules itself again after duration
 * milliseconds. When focus is lost, the pending frame is removed, which stops the loop until focus
 * returns.
 */
package com.lornenex.baselib.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lornenex.baselib.R;

/**
 * Loading dialog whose message text is swept by a moving radial gradient.
 */
public class CommonProgressDialog extends Dialog {
    public static int layoutRes = R.layout.layout_dialog_common_loading;

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This is the delay, in milliseconds, between animation frames, passed to postDelayed.
     */
    private int duration = 40;
    private int progress = 0;
    private int maxProgress = 32;
    private boolean forward = true;
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // With progress 16 and maxProgress 32, the ratio is 0.5, the linear interpolator
            // returns 0.5 and x = 0.5 * 290 + 10 = 155. Across the full range, x moves from 10 to
            // 300.
            float progressRatio = 1f * progress / maxProgress;
            float gradientCenterX = interpolator.getInterpolation(progressRatio) * 290 + 10;
            updateGradient(gradientCenterX);
            // Progress goes back and forth between 0 and maxProgress. At an end, one frame only
            // flips the direction without stepping, so each end position is drawn on two frames in
            // a row.
            if (forward) {
                if (progress < maxProgress) {
                    progress++;
                } else {
                    forward = false;
                }
            } else {
                if (progress > 0) {
                    progress--;
                } else {
                    forward = true;
                }
            }
            // Every frame reschedules itself. The loop ends only when the callbacks are removed on
            // focus loss or when the view has no handler.
            scheduleFrame(true);
        }
    };

    public static CommonProgressDialog create(Context context, CharSequence message) {
        CommonProgressDialog dialog = new CommonProgressDialog(context, R.style.CommonProgressDialog);
        dialog.setContentView(layoutRes);
        // When the message is null or empty, the view is only hidden. The animation frames still
        // look it up by id and set a shader on it.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.common_pdialog_message_tv).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) dialog.findViewById(R.id.common_pdialog_message_tv);
            textView.setText(message);
        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        return dialog;
    }

    private static final Interpolator interpolator = new LinearInterpolator();

    private void updateGradient(float x) {

        TextView loadingTextView = (TextView) findViewById(R.id.common_pdialog_message_tv);
        float width = 20;
        float radius = 50;
        // The gradient centre is at (x, 20) with radius 50. CLAMP extends the outer colour past
        // the radius, so only the text inside the circle is lit by the inner colour.
        RadialGradient mRadialGradient = new RadialGradient(x, ((int)width), radius,
                //#FFFFFFFF
                0xFFFFFFFF,
                //#FF888888
                0xFF888888,
                Shader.TileMode.CLAMP);
        loadingTextView.getPaint().setShader(mRadialGradient);
        loadingTextView.invalidate();
    }

    /**
     * getHandler() returns null while the view isn't attached to a window. Then nothing is posted
     * and the animation simply stops.
     */
    private void scheduleFrame(boolean delay) {
        TextView loadingTextView = (TextView) findViewById(R.id.common_pdialog_message_tv);
        Handler handler = loadingTextView.getHandler();
        if (handler != null) {
            if (delay) {
                handler.postDelayed(frameRunnable, duration);
            } else {
                handler.post(frameRunnable);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only progress is reset, not forward. If forward was false, the first frame at 0
            // flips it back to forward, so the sweep always restarts from the left.
            progress = 0;
            // The first frame is posted with no delay, so the gradient appears right away when
            // focus is gained.
            scheduleFrame(false);
        } else {
            TextView loadingTextView = (TextView) findViewById(R.id.common_pdialog_message_tv);
            Handler handler = loadingTextView.getHandler();
            if (handler != null) {
                handler.removeCallbacks(frameRunnable);
            }
        }
    }
}
