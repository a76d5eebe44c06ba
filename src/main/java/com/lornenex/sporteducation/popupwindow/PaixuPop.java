/*
 * Builds a full-width focusable sort menu from pop_paixu. Its three options, daoxu, zhengxu and
 * comment_num, all report to one caller listener, which tells them apart by view id. The popup
 * itself neither sorts nor dismisses on a click.
 */
package com.lornenex.sporteducation.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornenex.sporteducation.R;

/**
 * Sort menu under the sort button: 倒序 (daoxu), 正序 (zhengxu), 评论由多到少 (comment_num). Clicks
 * go to the caller's listener.
 */
public class PaixuPop extends PopupWindow {

    public PaixuPop(Activity activity, View.OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_paixu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        root.findViewById(R.id.daoxu).setOnClickListener(clickListener);
        root.findViewById(R.id.zhengxu).setOnClickListener(clickListener);
        root.findViewById(R.id.comment_num).setOnClickListener(clickListener);
        // Outside taps close the menu. The transparent drawable supplies a window background
        // without painting over the layout.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
