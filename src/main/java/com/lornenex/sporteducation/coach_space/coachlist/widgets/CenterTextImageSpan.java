/*
 * An ImageSpan that draws its drawable vertically centered in the line box. getSize also rewrites
 * the line's font metrics so the line height fits the image, offset by a quarter of the font
 * height.
 */
package com.lornenex.sporteducation.coach_space.coachlist.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import org.jetbrains.annotations.NotNull;

public class CenterTextImageSpan extends ImageSpan {
    public CenterTextImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(
            @NotNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x, int top,
            int y,
            int bottom,
            @NotNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centers the drawable in the line box. With top 0, bottom 40 and a drawable 20 tall,
        // transY = (40 - 20) / 2 + 0 = 10. bounds.bottom stands in for the height, so the bounds
        // are expected to start at y 0.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(
            @NotNull Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        // fm is null when only the width is asked for; the metrics are rewritten only when the
        // caller passes an object to fill.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight =  ((rect.bottom - rect.top)/2);
            int abHeight = (fontHeight / 4);
            // Example: a drawable 40 tall and a font height of 32 give drHeight 20 and abHeight 8.
            // That sets ascent to -28 and descent to 12, so the line spans the full 40 px, raised
            // by a quarter of the font height.
            int des = drHeight - abHeight;

            fm.ascent = -drHeight - abHeight;
            fm.top = fm.ascent;
            fm.bottom = des;
            fm.descent = des;
        }

        // The width reported is bounds.right, which equals the drawable's width only when its
        // bounds start at x 0.
        return rect.right;
    }
}
