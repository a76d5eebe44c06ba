/*
 * Draws colored strips over each item, inside its decorated bounds, and can reserve matching item
 * offsets. The constructor's rect gives each side's strip thickness, either in dp or in pixels.
 * Separate per-side inset rects move a strip in from the item's edge and are added to that side's
 * offset. A side is drawn only when its flag is on and its thickness is positive; setBottomColor
 * sets the bottom flag from a nonzero color.
 */
package com.zy.libs.recycler_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemOnDrawOverDecoration extends ZYBaseItemDecoration {

    /**
     * Strip thickness per side, in pixels after any dp conversion.
     */
    private int offsetTop = 0;
    private int offsetBottom = 0;
    private int offsetLeft = 0;
    private int offsetRight = 0;

    /**
     * Per-side insets in pixels. For the bottom strip, bottom lifts it off the item's edge and
     * left and right shorten it.
     */
    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();
    private Rect leftRect = new Rect();
    private Rect rightRect = new Rect();

    private int topColor = 0;
    private int bottomColor = 0;
    private int leftColor = 0;
    private int rightColor = 0;

    private boolean drawTop = false;
    private boolean drawBottom = false;
    private boolean drawLeft = false;
    private boolean drawRight = false;

    /**
     * While false, getItemOffsets adds nothing beyond the base class, so strips are drawn over
     * item content rather than in reserved space.
     */
    private boolean offsetsEnabled = false;

    private Paint topPaint = new Paint();
    private Paint bottomPaint = new Paint();
    private Paint leftPaint = new Paint();
    private Paint rightPaint = new Paint();

    private Context context;

    public DividerItemOnDrawOverDecoration(Context context, Rect divindes, boolean dp) {
        this.context = context;
        if (dp) {
            offsetTop = dpToPx(context, divindes.top);
            offsetBottom = dpToPx(context, divindes.bottom);
            offsetLeft = dpToPx(context, divindes.left);
            offsetRight = dpToPx(context, divindes.right);
        } else {
            offsetTop = divindes.top;
            offsetBottom = divindes.bottom;
            offsetLeft = divindes.left;
            offsetRight = divindes.right;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!offsetsEnabled) {
            return;
        }
        int adapterPositon = parent.getChildAdapterPosition(view);
        if (!shouldDecorate(adapterPositon, parent)) {
            return;
        }

        // Each side reserves its thickness plus its inset. For example, a bottom thickness of 2
        // and an inset of 8 reserve 10 pixels.
        outRect.top = offsetTop + topRect.top;
        outRect.bottom = offsetBottom + bottomRect.bottom;
        outRect.left = offsetLeft + leftRect.left;
        outRect.right = offsetRight + rightRect.right;
    }

    @Override
    public void drawItemOver(Canvas canvas, RecyclerView parent, View view, int adapterPosition,
                             RecyclerView.State state, RecyclerView.LayoutManager layoutManager) {
        Rect out = new Rect();
        layoutManager.getDecoratedBoundsWithMargins(view, out);
        // The top strip starts one pixel below the inset edge and runs down by its thickness. With
        // top 100, inset 0 and thickness 2 it covers 101 to 103.
        if (drawTop && offsetTop > 0) {
            int top = out.top + topRect.top + 1;
            int left = out.left + topRect.left;
            int right = out.right - topRect.right;
            int bottom = top + offsetTop;
            canvas.drawRect(left, top, right, bottom, topPaint);
        }
        if (drawBottom && offsetBottom > 0) {
            // Example: decorated bottom 500, inset 8 and thickness 2 give bottom 492 and top 490.
            // The strip is drawn from 490 to 492.
            int bottom = out.bottom - bottomRect.bottom;
            int top = bottom - offsetBottom;
            int left = out.left + bottomRect.left;
            int right = out.right - bottomRect.right;
            canvas.drawRect(left, top, right, top + offsetBottom, bottomPaint);
        }
        // The left strip is thickness pixels wide, starting at the left inset, and spans the
        // height between the top and bottom insets of leftRect.
        if (drawLeft && offsetLeft > 0) {
            int left = out.left + leftRect.left;
            int top = out.top + leftRect.top;
            int right = left + offsetLeft;
            int bottom = out.bottom - leftRect.bottom;
            canvas.drawRect(left, top, right, bottom, leftPaint);
        }
        // The right strip mirrors the left one, ending at the right inset and reaching thickness
        // pixels inward.
        if (drawRight && offsetRight > 0) {
            int right = out.right - rightRect.right;
            int left = right - offsetRight;
            int top = out.top + rightRect.top;
            int bottom = out.bottom - rightRect.bottom;
            canvas.drawRect(left, top, left + offsetRight, bottom, rightPaint);
        }
    }

    public void setBottomColor(@ColorInt int color) {
        bottomColor = color;
        bottomPaint.setColor(bottomColor);
        // A color of 0, which is fully transparent, turns the bottom strip off.
        drawBottom = bottomColor != 0;
    }

    public void setBottomColorRes(@ColorRes int color) {
        setBottomColor(context.getResources().getColor(color));
    }

    /**
     * Values are stored as given, in pixels, with no dp conversion. The first argument becomes the
     * bottom inset, the second the left and the third the right.
     */
    public void setBottomInsets(int dp_bottom_paddingStart, int dp_bottom_paddingEnd, int dp_bottom_paddingTop) {
        bottomRect.bottom = dp_bottom_paddingStart;
        bottomRect.left = dp_bottom_paddingEnd;
        bottomRect.right = dp_bottom_paddingTop;
    }
}
