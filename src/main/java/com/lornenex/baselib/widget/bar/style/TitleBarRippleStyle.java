/*
 * Replaces the transparent style's button backgrounds with the theme's selectableItemBackground,
 * so the left and right buttons show a touch ripple. Every other value is inherited from the
 * transparent style.
 */
package com.lornenex.baselib.widget.bar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TitleBarRippleStyle extends TitleBarTransparentStyle {

    public TitleBarRippleStyle(Context context) {
        super(context);
    }

    /**
     * 为左按钮控件添加点击后的波纹效果
     */
    @Override
    public Drawable getLeftBackground() {
        TypedValue value = new TypedValue();
        // The attribute is resolved with reference resolution on, so value.resourceId holds the
        // final drawable id. If the theme doesn't define the attribute, the transparent style's
        // left background is used.
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            return getDrawable(value.resourceId);
        }
        return super.getLeftBackground();
    }

    /**
     * 为右按钮控件添加点击后的波纹效果
     */
    @Override
    public Drawable getRightBackground() {
        return getLeftBackground();
    }
}
