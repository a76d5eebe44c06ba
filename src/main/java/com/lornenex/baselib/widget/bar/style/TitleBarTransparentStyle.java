/*
 * Overrides the getters of BaseTitleBarStyle so a bar using this style gets a white back icon and
 * white left, title and right texts, a fully transparent bar, and a left button that tints only
 * when focused or pressed; every other value comes from the base style.
 */
package com.lornenex.baselib.widget.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lornenex.baselib.R;
import com.lornenex.baselib.widget.bar.SelectorDrawable;

/**
 * Transparent title bar over a picture or coloured header: white back icon and texts, no bottom
 * line.
 */
public class TitleBarTransparentStyle extends BaseTitleBarStyle {

    public TitleBarTransparentStyle(Context context) {
        super(context);
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.mipmap.bar_icon_back_white);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable getLeftBackground() {
        // A new selector is built on each call. The focused and pressed states share one
        // translucent white wash, so the touch feedback shows over any header colour.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x22FFFFFF))
                .setPressed(new ColorDrawable(0x22FFFFFF)).build();
    }

    @Override
    public int getLeftColor() {
        return Color.WHITE;
    }

    @Override
    public int getTitleColor() {
        return Color.WHITE;
    }

    @Override
    public int getRightColor() {
        return Color.WHITE;
    }

    @Override
    public boolean isLineVisible() {
        return false;
    }
}
