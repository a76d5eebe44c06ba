// Stand-in for BackgroundLibrary (com.noober.background, not served): only the members this app calls.
package com.noober.background.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

import java.util.Arrays;

/**
 * Reads the bl_* attributes a layout sets on a BL view (declared as attrs in the app's
 * res/values/attrs_stubs.xml) and, when any is set, makes the view's background from them.
 */
final class BackgroundAttrs {
    /**
     * Only these eleven bl_* attributes are read here, whereas BackgroundLibrary also reads its
     * other bl_* attributes (shape, pressed, checked and other state colors, ripple and more); any
     * of those set in a layout have no effect in this stub.
     */
    private static final String[] NAMES = {
            "bl_corners_radius", "bl_corners_topLeftRadius", "bl_corners_topRightRadius",
            "bl_corners_bottomLeftRadius", "bl_corners_bottomRightRadius", "bl_solid_color",
            "bl_stroke_color", "bl_stroke_width", "bl_gradient_startColor", "bl_gradient_endColor",
            "bl_gradient_angle"
    };

    private BackgroundAttrs() {
    }

    static void apply(View view, Context context, AttributeSet attrs) {
        if (attrs == null) return;
        int n = NAMES.length;
        long[] pairs = new long[n];
        int found = 0;
        for (int i = 0; i < n; i++) {
            int id = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (id != 0) {
                pairs[found++] = ((long) id << 32) | i;
            }
        }
        if (found == 0) return;
        pairs = Arrays.copyOf(pairs, found);
        Arrays.sort(pairs);
        int[] ids = new int[found];
        int[] which = new int[found];
        for (int k = 0; k < found; k++) {
            ids[k] = (int) (pairs[k] >>> 32);
            which[k] = (int) (pairs[k] & 0xffffffffL);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            boolean any = false;
            float radius = -1;
            float[] corner = {-1, -1, -1, -1};
            Integer solid = null, stroke = null, start = null, end = null;
            float strokeWidth = -1;
            int angle = 0;
            for (int k = 0; k < found; k++) {
                if (!a.hasValue(k)) continue;
                any = true;
                switch (which[k]) {
                    case 0: radius = a.getDimension(k, 0); break;
                    case 1: corner[0] = a.getDimension(k, 0); break;
                    case 2: corner[1] = a.getDimension(k, 0); break;
                    case 3: corner[2] = a.getDimension(k, 0); break;
                    case 4: corner[3] = a.getDimension(k, 0); break;
                    case 5: solid = a.getColor(k, 0); break;
                    case 6: stroke = a.getColor(k, 0); break;
                    case 7: strokeWidth = a.getDimension(k, 0); break;
                    case 8: start = a.getColor(k, 0); break;
                    case 9: end = a.getColor(k, 0); break;
                    case 10: angle = a.getInt(k, 0); break;
                    default: break;
                }
            }
            if (!any) return;
            DrawableCreator.Builder builder = new DrawableCreator.Builder();
            if (radius >= 0) builder.setCornersRadius(radius);
            if (corner[0] >= 0 || corner[1] >= 0 || corner[2] >= 0 || corner[3] >= 0) {
                builder.setCornersRadius(Math.max(0, corner[0]), Math.max(0, corner[1]), Math.max(0, corner[2]), Math.max(0, corner[3]));
            }
            if (solid != null) builder.setSolidColor(solid);
            if (stroke != null) builder.setStrokeColor(stroke);
            if (strokeWidth > 0) builder.setStrokeWidth(strokeWidth);
            if (start != null && end != null) builder.setGradientColor(start, end).setGradientAngle(angle);
            Drawable drawable = builder.build();
            view.setBackground(drawable);
        } finally {
            a.recycle();
        }
    }
}
