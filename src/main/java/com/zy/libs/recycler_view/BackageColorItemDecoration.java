/*
 * Fills each item's decorated bounds, margins included, with one solid color in drawItem.
 */
package com.zy.libs.recycler_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BackageColorItemDecoration extends ZYBaseItemDecoration {
    private Paint paint = new Paint();

    public BackageColorItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void drawItem(Canvas c, RecyclerView parent, View view, int adapterPosition,
                         RecyclerView.State state, RecyclerView.LayoutManager layoutManager) {
        // The bounds include decoration offsets, so the color also fills spacing reserved by other
        // decorations.
        Rect out = new Rect();
        layoutManager.getDecoratedBoundsWithMargins(view, out);
        Log.i("BackageColorItemDecorat", "onDraw: out=" + out.toString());
        c.drawRect(out, paint);
    }
}
