/*
 * Touch handling for an EditText whose text can scroll. During a touch it tells the parent not to
 * take the drag, and on release it hands the touch stream back.
 */
package com.lornenex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input inside a ScrollView: while the text itself can scroll, a drag scrolls the text
 * instead of the page.
 */
public class EditTextWithScrollView extends AppCompatEditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This applies only when the text can scroll up or down. Short text lets the page scroll
        // as usual.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // This stops a parent ScrollView from intercepting the move events, so the drag
            // scrolls the text.
            getParent().requestDisallowInterceptTouchEvent(true);
            // On lifting or cancel the parent may intercept again, so the next drag outside the
            // text can scroll the page.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
