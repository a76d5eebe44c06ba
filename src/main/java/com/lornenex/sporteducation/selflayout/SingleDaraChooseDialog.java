/*
 * A Dialog subclass that builds its own title, DatePicker and 取消/确定 row in the constructor,
 * keeping the callback only inside the 确定 click handler. 确定 joins the picked date, the literal
 * "null" and a Chinese weekday name, closes the dialog and passes the string to the callback. 取消
 * just closes it. setTitle is redirected to the built title view.
 */
package com.lornenex.sporteducation.selflayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Single date picker dialog. On confirm the callback gets "yyyy-MM-dd" + "null" + the weekday
 * (e.g. "2016-05-12null星期四"): callers take the date before "null" and the label after it.
 */
public class SingleDaraChooseDialog extends Dialog {

    public interface DateChooseInterface {
        /**
         * Only 确定 calls this, and always with canceled false.
         */
        void onDateChosen(String str, boolean canceled);
    }

    private final TextView titleView;

    public SingleDaraChooseDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Read only by the 确定 lambda, which captures it.
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Picker months and Calendar months are both 0-based, so they pass straight through;
            // only year, month and day change.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
            // EEEE with Locale.CHINA gives the full weekday name in Chinese, such as 星期四.
            String week = new SimpleDateFormat("EEEE", Locale.CHINA).format(calendar.getTime());
            dismiss();
            if (dateChooseInterface != null) {
                // "null" here is a literal separator, not a null value.
                dateChooseInterface.onDateChosen(date + "null" + week, false);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the built title view instead of the window's own title.
        titleView.setText(title);
    }
}
