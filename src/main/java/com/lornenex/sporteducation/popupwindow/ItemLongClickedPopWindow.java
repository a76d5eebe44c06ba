package com.lornenex.sporteducation.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lornenex.sporteducation.R;

/**
 * Menu shown on a long press in a web page. Type IMAGE (5, WebView.HitTestResult.IMAGE_TYPE)
 * offers viewing and saving the image; the caller wires the items through findItemView.
 */
public class ItemLongClickedPopWindow extends PopupWindow {

    public static final int IMAGE = 5;

    private final View itemView;

    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(width, height);
        itemView = LayoutInflater.from(context).inflate(R.layout.pop_item_long_clicked_image, null);
        setContentView(itemView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View findItemView(int id) {
        return itemView.findViewById(id);
    }
}
