/*
 * Gives an image view a state-dependent background built from three drawables (normal, pressed,
 * disabled), which are read from XML attributes in the constructor or passed to
 * setStateBackground. The drawables are added to one StateListDrawable, which is then set as the
 * background. If the view's existing background is already a StateListDrawable, that drawable is
 * reused. setAnimationDuration sets its enter and exit fade times.
 */
package com.lornenex.baselib.widget.statebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatImageView;

import com.lornenex.baselib.R;

public class StateImageView extends AppCompatImageView {
    private Drawable normalBackground;
    private Drawable pressedBackground;
    private Drawable unableBackground;

    private int animationDuration=0;
    public void setAnimationDuration(@IntRange(from=0) int animationDuration) {
        this.animationDuration = animationDuration;
        // stateDrawable must already exist; the constructor creates it before calling this.
        stateDrawable.setEnterFadeDuration(animationDuration);
        stateDrawable.setExitFadeDuration(this.animationDuration);
    }
    private StateListDrawable stateDrawable;
    public void setStateBackground(Drawable normalBackground, Drawable pressedBackground, Drawable unableBackground) {
        this.normalBackground = normalBackground;
        this.pressedBackground = pressedBackground;
        this.unableBackground = unableBackground;

        // StateListDrawable picks the first matching state set in insertion order, so pressed and
        // focused entries go before the plain enabled entry, which would otherwise match every
        // enabled state; a pressed, enabled view matches stateColors[0].
        if(pressedBackground!=null) {
            stateDrawable.addState(stateColors[0], pressedBackground);
            // The pressed drawable also serves the enabled-and-focused state.
            stateDrawable.addState(stateColors[1],this.pressedBackground);
        }
        if(this.unableBackground!=null){
            stateDrawable.addState(stateColors[3],this.unableBackground);
        }
        if(this.normalBackground!=null){
            stateDrawable.addState(stateColors[2],this.normalBackground);
        }

        setBackgroundDrawable(stateDrawable);
    }
    /**
     * Indexed 0 pressed, 1 focused, 2 enabled, 3 disabled, and filled at the start of the
     * constructor before setStateBackground reads it.
     */
    private int[][] stateColors = new int[4][];

    public StateImageView(Context context) {
        this(context,null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateColors[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        stateColors[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        // A negative attribute id means the state is absent, so this entry matches a disabled
        // view.
        stateColors[3] = new int[]{-android.R.attr.state_enabled};
        stateColors[2] = new int[]{android.R.attr.state_enabled};
        // Holds any background the super constructor applied from XML; a reused StateListDrawable
        // keeps its own states ahead of the appended ones.
        Drawable currentBackground = getBackground();
        if(currentBackground!=null&&(currentBackground instanceof StateListDrawable)){
            stateDrawable=(StateListDrawable) currentBackground;
        }else {
            stateDrawable = new StateListDrawable();
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StateImageView);
        normalBackground = typedArray.getDrawable(R.styleable.StateImageView_normalBackground);
        pressedBackground = typedArray.getDrawable(R.styleable.StateImageView_pressedBackground);
        unableBackground = typedArray.getDrawable(R.styleable.StateImageView_unableBackground);
        // Runs even when all three drawables are null, in which case the possibly empty
        // stateDrawable still becomes the background.
        setStateBackground(normalBackground,pressedBackground,unableBackground);
        // Falls back to 0 when the attribute is absent, so fades are off by default.
        animationDuration = typedArray.getInteger(R.styleable.StateImageView_AnimationDuration, animationDuration);
        setAnimationDuration(animationDuration);
        typedArray.recycle();
    }


}
