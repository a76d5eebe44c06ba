/*
 * Supplies the drawables, colours and line visibility that TitleBar reads once while building
 * itself; subclasses override single getters. The ColorDrawable and selector getters build a new
 * object on each call, so no two views end up sharing one of these drawables or its state.
 */
package com.lornenex.baselib.widget.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lornenex.baselib.R;
import com.lornenex.baselib.widget.bar.SelectorDrawable;

/**
 * Look of a TitleBar. Used as it is, it is the light style: white background, black back icon,
 * dark texts and a light grey bottom line. Subclasses override what they change.
 */
public class BaseTitleBarStyle {
    private final Context context;

    public BaseTitleBarStyle(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Loads a drawable resource with the stored context, for use by this class and its subclasses.
     */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public Drawable getBackIcon() {
        return getDrawable(R.mipmap.bar_icon_back_black);
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    public Drawable getLeftBackground() {
        // Transparent in the normal state, with the same tint when pressed or focused.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x0C000000))
                .setPressed(new ColorDrawable(0x0C000000)).build();
    }

    public Drawable getRightBackground() {
        // Calls getLeftBackground again, so the right side gets its own new selector. A subclass
        // that overrides only getLeftBackground changes both sides.
        return getLeftBackground();
    }

    public int getLeftColor() {
        return 0xFF666666;
    }

    public int getTitleColor() {
        return 0xFF222222;
    }

    public int getRightColor() {
        return 0xFF666666;
    }

    public Drawable getLineDrawable() {
        return new ColorDrawable(0xFFECECEC);
    }

    public boolean isLineVisible() {
        return true;
    }
}
