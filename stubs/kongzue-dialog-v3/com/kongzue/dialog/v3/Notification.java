// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** A banner at the top of the screen with icon, title and message that goes away by itself. */
public class Notification {
    private static final int DURATION_MS = 2000;

    private Dialog dialog;

    private Notification() {
    }

    public static Notification show(Context context, CharSequence title, CharSequence message, int iconResId) {
        Notification notification = new Notification();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, title + "\n" + message, Toast.LENGTH_SHORT).show();
            return notification;
        }
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> notification.showOn(activity, title, message, iconResId));
        return notification;
    }

    public static Notification show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, 0);
    }

    private void showOn(Activity activity, CharSequence title, CharSequence message, int iconResId) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);
        if (iconResId != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconResId);
            int size = (int) (36 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = pad;
            root.addView(icon, lp);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(titleView);
        texts.addView(messageView);
        root.addView(texts);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        root.setOnClickListener(v -> dismiss());
        dialog.show();
        root.postDelayed(this::dismiss, DURATION_MS);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
