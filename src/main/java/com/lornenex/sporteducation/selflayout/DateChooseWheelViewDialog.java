/*
 * Builds a date dialog in code, with a title, a spinner-style DatePicker and a 取消/确定 button row,
 * all held in one Dialog that the constructor creates. Callers set the title and the dismiss
 * listener, then show the dialog. 确定 reads the picker, formats the day with the current clock
 * time, closes the dialog and then calls back. 取消 only closes it, with no callback. Every other
 * method goes through the dialog and the title view the constructor makes, so the constructor must
 * run first.
 */
package com.lornenex.sporteducation.selflayout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * Date picker dialog with spinning wheels. On confirm the chosen day goes to the callback as
 * "yyyy-MM-dd HH:mm" (the time part is the current time) with istime false.
 */
public class DateChooseWheelViewDialog {

    /**
     * Receives the formatted text; the only call, from 确定, passes false as the second argument.
     */
    public interface DateChooseInterface {
        void onDateChosen(String time, boolean istime);
    }

    private final Context context;
    private final DateChooseInterface dateChooseInterface;
    private final Dialog dialog;
    private final TextView titleView;
    private final DatePicker datePicker;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
        // One Dialog per instance, so showing it again after a dismiss reuses the same picker
        // along with the date last chosen on it.
        dialog = new Dialog(context);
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

        // Spinning wheels (Widget.DatePicker's mode): the calendar mode is taller than a phone's
        // window and leaves no room for the buttons.
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        // Closes without calling the interface, though a dismiss listener still runs.
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months and Calendar months are both 0-based, so they pass straight
            // through: month index 4 prints as 05. set changes only year, month and day, which is
            // why hour and minute keep the values of the moment of the click.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime());
            dialog.dismiss();
            // A null interface is allowed; the click then only closes the dialog.
            if (this.dateChooseInterface != null) {
                this.dateChooseInterface.onDateChosen(time, false);
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public void setDateDialogTitle(String title) {
        titleView.setText(title);
    }

    /** Called whenever the dialog closes: by 确定, by 取消 or by back. */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Passed to the dialog itself, and a later call replaces the earlier listener.
        dialog.setOnDismissListener(listener);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    /** Same as setDateDialogTitle. */
    public void setDialogTitle(String title) {
        setDateDialogTitle(title);
    }

    /** Same as showDateChooseDialog. */
    public void showDateDialog() {
        showDateChooseDialog();
    }
}
