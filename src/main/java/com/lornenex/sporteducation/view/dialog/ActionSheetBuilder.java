/*
 * Builds a dialog anchored to the bottom of the screen entirely in code. builder creates the
 * dialog, a white column for the items and a separate cancel row. Each addSheetItem appends a row
 * whose click closes the dialog and then passes the row's index to its listener. builder must run
 * before setCancelable, setCanceledOnTouchOutside, addSheetItem or show, since those use the
 * dialog and column it creates.
 */
package com.lornenex.sporteducation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style action sheet from the bottom of the screen: items in the order added, then a cancel
 * row. new ActionSheetBuilder(context).builder().addSheetItem(...).show(); a tap on an item closes the
 * sheet and reports the item's position.
 */
public class ActionSheetBuilder {

    /**
     * Hex colour strings that row passes to Color.parseColor.
     */
    public enum ActionSheetColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        ActionSheetColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface ActionSheetListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * The next index to hand out, counting items in the order they were added from 0.
     */
    private int itemCount = 0;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public ActionSheetBuilder builder() {
        // Calling builder again makes a new dialog and item column but leaves itemCount as it was,
        // so later items keep counting on.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // These paddings and margins are raw pixels, not dp, so the gaps look different on screens
        // of different density.
        root.setPadding(20, 0, 20, 20);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = row("取消", ActionSheetColor.Blue);
        // Cancel only closes the sheet; no item listener is called.
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = 20;
        root.addView(cancel, cancelParams);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the root padding show as gaps around the
            // white rows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The layout is set after setContentView so the window spans the full screen width at
            // the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView row(String text, ActionSheetColor color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.parseColor(color.getColor()));
        return view;
    }

    public ActionSheetBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetBuilder setCanceledOnTouchOutside(boolean canceled) {
        dialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    public ActionSheetBuilder addSheetItem(String text, ActionSheetColor color, final ActionSheetListener listener) {
        // The first item added gets 0, the second 1, and so on; the cancel row takes no index.
        final int which = itemCount++;
        TextView view = row(text, color);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener is optional; with null the tap only closes the sheet.
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
