/*
 * build creates the selector and adds only the states that were set, in the order pressed,
 * focused, default. StateListDrawable uses the first entry that matches, so the empty default set
 * has to be added last or it would win over the other two. A state left unset gets no entry.
 */
package com.lornenex.baselib.widget.bar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A StateListDrawable built from one drawable per state. Pressed and focused are matched before
 * the default, which matches every state.
 */
public final class SelectorDrawable extends StateListDrawable {

    public static final class Builder {
        private Drawable defaultDrawable;
        private Drawable focusedDrawable;
        private Drawable pressedDrawable;

        public Builder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public Builder setFocused(Drawable drawable) {
            focusedDrawable = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public SelectorDrawable build() {
            SelectorDrawable selector = new SelectorDrawable();
            if (pressedDrawable != null) {
                // Pressed is added before focused, so a view that is both pressed and focused
                // shows the pressed drawable.
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (focusedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (defaultDrawable != null) {
                selector.addState(new int[]{}, defaultDrawable);
            }
            return selector;
        }
    }
}
