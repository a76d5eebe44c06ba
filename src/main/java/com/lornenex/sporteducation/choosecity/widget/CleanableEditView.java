/*
 * An edit text with a tap-to-clear icon. The constructor keeps the end compound drawable from the
 * layout and then listens to its own text. On every change, updateClearIcon puts that drawable in
 * the end slot while there is text and removes it when there is none. onTouchEvent treats a finger
 * lifted over the icon's width at the right edge as a clear. setText("") then fires the listener
 * again, which hides the icon.
 */
package com.lornenex.sporteducation.choosecity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box whose drawableEnd (from the layout) shows while there is text and clears the text
 * when tapped.
 */
public class CleanableEditView extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;

    public CleanableEditView(Context context) {
        this(context, null);
    }

    public CleanableEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before the first update, which may empty the end slot. Without a drawableEnd in the
        // layout this stays null and taps never clear.
        clearDrawable = getCompoundDrawablesRelative()[2];
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; start, top and bottom are passed back unchanged.
        Drawable end = (getText() != null && getText().length() > 0) ? clearDrawable : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This needs the icon to be showing. With width 400, right padding 16 and a 48 px icon,
        // only an x above 336 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
