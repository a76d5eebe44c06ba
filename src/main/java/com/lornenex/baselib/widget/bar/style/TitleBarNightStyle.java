/*
 * Supplies a dark colour scheme for the title bar, built on BaseTitleBarStyle. It pairs a white
 * back icon and white divider line with a black background, and gives light colours for the left,
 * right and title text. Each getter builds its drawable when called, so the bar asks for them one
 * at a time as it styles its parts.
 */
package com.lornenex.baselib.widget.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lornenex.baselib.R;
import com.lornenex.baselib.widget.bar.SelectorDrawable;

public class TitleBarNightStyle extends BaseTitleBarStyle {

    public TitleBarNightStyle(Context context) {
        super(context);
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.mipmap.bar_icon_back_white);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public Drawable getLeftBackground() {
        // A new selector is built on every call: its default state is transparent and its focused
        // and pressed states share one colour. Because getRightBackground calls this method, the
        // left and right buttons each get their own selector instance instead of sharing one
        // drawable's state.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x66FFFFFF))
                .setPressed(new ColorDrawable(0x66FFFFFF)).build();
    }

    @Override
    public int getLeftColor() {
        return 0xCCFFFFFF;
    }

    @Override
    public Drawable getLineDrawable() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }

    @Override
    public Drawable getRightBackground() {
        return getLeftBackground();
    }

    @Override
    public int getRightColor() {
        return 0xCCFFFFFF;
    }

    @Override
    public int getTitleColor() {
        return 0xEEFFFFFF;
    }
}
