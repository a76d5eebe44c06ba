/*
 * Clips the image drawing to a shape picked by the current mode. The constructor reads the mode
 * and radius from XML, and the two setters change them and invalidate. onDraw rebuilds the clip
 * path from the view's current size on every draw, then lets the ImageView draw inside it. The
 * Path and RectF are kept as fields so that no new ones are created per frame.
 */
package com.lornenex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.lornenex.baselib.R;

/**
 * ImageView clipped to a circle (MODE_CIRCLE) or to a rectangle with rounded corners
 * (MODE_ROUND, the default, 4dp), or drawn plain (MODE_NONE). XML: app:roundMode and
 * app:roundRadius.
 */
public class RoundImageView extends AppCompatImageView {
    public static final int MODE_NONE = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_ROUND = 2;

    /**
     * Any value other than MODE_NONE and MODE_CIRCLE takes the rounded-rectangle branch in onDraw.
     */
    private int currMode;
    private float currRound;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        currMode = a.getInt(R.styleable.RoundImageView_roundMode, MODE_ROUND);
        // getDimension returns pixels, so the 4dp fallback is converted the same way; for example,
        // at density 2.75 it becomes 11px.
        currRound = a.getDimension(R.styleable.RoundImageView_roundRadius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        a.recycle();
    }

    public int getCurrMode() {
        return currMode;
    }

    public void setCurrMode(int currMode) {
        this.currMode = currMode;
        invalidate();
    }

    /** The corner radius in px, used in MODE_ROUND. */
    public void setCurrRound(int currRound) {
        this.currRound = currRound;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currMode == MODE_NONE) {
            super.onDraw(canvas);
            return;
        }
        // The path field is reused across draws; without the reset, each frame would add one more
        // shape to it.
        clipPath.reset();
        int width = getWidth();
        int height = getHeight();
        if (currMode == MODE_CIRCLE) {
            // The circle is centred with a radius of half the shorter side. For example, a 200x120
            // view gets centre (100,60) and radius 60, so a wide image loses its left and right
            // sides.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            bounds.set(0, 0, width, height);
            clipPath.addRoundRect(bounds, currRound, currRound, Path.Direction.CW);
        }
        // save and restore bracket the clip, so it limits only the image drawn here and is undone
        // before anything else uses the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
