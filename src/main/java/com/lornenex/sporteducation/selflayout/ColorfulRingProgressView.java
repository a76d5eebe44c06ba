/*
 * Draws a progress ring: a full grey track, a gradient arc that runs clockwise from 12 o'clock in
 * proportion to mPercent out of 100, and mTitleText centred in the middle. The constructor sets
 * dp-based sizes. onSizeChanged fits the oval and builds the gradient, and setPercent and
 * setmTitleText invalidate the view to redraw it. getPercent and setPercent form the getter and
 * setter pair an ObjectAnimator uses to animate "percent".
 */
package com.lornenex.sporteducation.selflayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording progress ring: a grey track with a coloured arc for percent (0..100, animatable as the
 * "percent" property) and a title text in the middle.
 */
public class ColorfulRingProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float mPercent = 0;
    private String mTitleText = "";
    private float strokeWidth;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 6 dp converted to pixels with the screen density.
        strokeWidth = 6 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the path, so insetting the oval by half the stroke keeps the
        // stroke inside the padding.
        float half = strokeWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                w - getPaddingRight() - half, h - getPaddingBottom() - half);
        // Rebuilt on each size change because the gradient is centred on the view. The first
        // colour repeats at the end, so there is no seam at angle 0.
        arcPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.parseColor("#508CEE"), Color.parseColor("#46C8A0"), Color.parseColor("#508CEE")}, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starting at −90 degrees puts the start at the top. Example: percent 25 sweeps 90
        // degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360 * mPercent / 100f, false, arcPaint);
        if (mTitleText != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so this centres the text vertically. Example: ascent −15 and
            // descent 4 put the baseline 5.5 px below the middle.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mTitleText, getWidth() / 2f, baseline, textPaint);
        }
    }

    public float getPercent() {
        return mPercent;
    }

    public void setPercent(float percent) {
        mPercent = percent;
        invalidate();
    }

    public void setmTitleText(String titleText) {
        mTitleText = titleText;
        invalidate();
    }
}
