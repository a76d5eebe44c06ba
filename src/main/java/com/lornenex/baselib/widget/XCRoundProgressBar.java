/*
 * Draws a grey ring, a progress arc and the progress number as text, all sized from the view's
 * current width and height on each draw. The three paints are set up once in the constructor, with
 * a 2dp stroke and 10sp text. max and progress are guarded by the object's lock, and the setters
 * use postInvalidate, so they can be called from a thread other than the UI thread. setMax and
 * setProgress keep progress within 0..max.
 */
package com.lornenex.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring progress: a grey ring with a coloured arc of progress / max, clockwise from the top, and
 * the progress number in the middle.
 */
public class XCRoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int max = 100;
    private int progress = 0;

    public XCRoundProgressBar(Context context) {
        this(context, null);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(0xFFDDDDDD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        // Round caps make the arc's ends stick out by half the stroke width beyond its sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF7043);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // A max of zero or less is ignored, so max stays positive, which the division in onDraw
        // needs. Progress is then pulled down if needed; for example, progress 80 with setMax(50)
        // becomes 50.
        if (max > 0) this.max = max;
        if (progress > this.max) progress = this.max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Kept within 0..max; may be called from any thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke to keep the
        // ring inside the view. For example, in a 100x60 view with a 6px stroke, size is 60 and
        // the bounds are 23..77 by 3..57, so the ring's outer edge spans 20..80.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcBounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(arcBounds, ringPaint);
        // The sweep starts at -90 degrees, the top, and goes clockwise. For example, progress 25
        // of 100 sweeps 90 degrees, to the 3 o'clock point.
        canvas.drawArc(arcBounds, -90, 360f * progress / max, false, progressPaint);
        // ascent is negative and descent positive, so taking half their sum away from the centre
        // puts the middle of the glyph box on the view's vertical centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, baseline, textPaint);
    }
}
