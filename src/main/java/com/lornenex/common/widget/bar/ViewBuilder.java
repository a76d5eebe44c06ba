/*
 * Static factories that build a title bar's views: a full-size horizontal LinearLayout for the
 * left, title and right TextViews, and a 1-pixel bottom divider for a FrameLayout parent. The side
 * views wrap their content and are cut off with an ellipsis, while the title is weighted and
 * scrolls as a marquee. Helpers load drawables, set backgrounds and check whether a TextView shows
 * anything.
 */
package com.lornenex.common.widget.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public final class ViewBuilder {

    static LinearLayout newMainLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    static View newLineView(Context context) {
        View lineView = new View(context);
        // A height of 1 pixel with bottom gravity pins the divider to the bottom edge of the
        // FrameLayout.
        lineView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1,
                Gravity.BOTTOM));
        return lineView;
    }

    static TextView newLeftView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public static TextView newTitleView(Context context) {
        TextView textView = new TextView(context);
        // The title is the only child built here with a weight of 1, so it takes the width the
        // wrap-content side views leave over.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the view is selected, so selecting it starts the scroll.
        textView.setSelected(true);
        return textView;
    }

    static TextView newRightView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Applies the title settings to an existing TextView but leaves its gravity and click state
     * unchanged.
     */
    public static void newTitleView(TextView textView) {
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSelected(true);
    }

    static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return context.getDrawable(resId);
    }

    static boolean hasTextViewContent(TextView textView) {
        // Text counts as content. If the text is empty, any of the four compound drawables also
        // counts, so an icon-only back button returns true.
        if (!"".equals(textView.getText().toString())) {
            return true;
        }
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                return true;
            }
        }
        return false;
    }

    static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
