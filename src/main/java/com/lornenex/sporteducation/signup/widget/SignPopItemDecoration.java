/*
 * Adds equal top and bottom spacing around each RecyclerView item, with the gap given in dp and
 * converted to pixels once at construction.
 */
package com.lornenex.sporteducation.signup.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SignPopItemDecoration extends RecyclerView.ItemDecoration {
    private int offset;
    public SignPopItemDecoration(Context context, int offset){
        this.offset = dpToPx(context, offset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is split above and below, so neighbours end up a full offset apart: 10 dp at
        // density 2.0 is 20 px, giving 10 px on each side and 20 px between items.
        outRect.top = offset/2;
        outRect.bottom = offset/2;
    }


    public static int dpToPx(Context context, float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 7 dp at density
        // 1.5 gives 10.5 + 0.5 = 11.
        return (int)(dp*scale+0.5f);
    }
}
