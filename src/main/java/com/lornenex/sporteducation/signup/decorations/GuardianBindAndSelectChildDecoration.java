/*
 * Draws a white dashed bracket that links the first and last attached rows of a RecyclerView. The
 * path starts at the vertical middle of the first child's left edge, runs left to x = 0, goes to
 * the last child's middle and runs back to its left edge.
 */
package com.lornenex.sporteducation.signup.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.libs.recycler_view.ZYBaseItemDecoration;

public class GuardianBindAndSelectChildDecoration extends ZYBaseItemDecoration {

    private Paint paint;

    public GuardianBindAndSelectChildDecoration() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // With fewer than two attached children there is nothing to link, so nothing is drawn.
        if(childCount < 2) return;
        View firstView = parent.getChildAt(0);
        View lastView = parent.getChildAt(childCount - 1);
        int firstStart = firstView.getLeft();
        // Vertical centre of the row: top 100 and bottom 160 give 100 + 60 / 2 = 130.
        int firstY = firstView.getTop()+(firstView.getBottom()-firstView.getTop())/2;
        int lastStart = lastView.getLeft();
        int lastY = lastView.getTop()+(lastView.getBottom()-lastView.getTop())/2;
        Path path = new Path();
        path.moveTo(firstStart, firstY);
        // x = 0 is the RecyclerView's own left edge, because child getLeft values are in parent
        // coordinates.
        path.lineTo(0, firstY);
        path.lineTo(0, lastY);
        path.lineTo(lastStart, lastY);
        c.drawPath(path, paint);
    }
}
