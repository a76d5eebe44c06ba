/*
 * Blurs a bitmap with repeated box blurs and returns the result as a drawable. blurBitmap copies
 * the pixels into an int array and calls blur twice per iteration. The first pass blurs rows and
 * writes them transposed; the second blurs what were columns and transposes them back. After every
 * iteration, in therefore holds the image in its original layout. The source bitmap is only read.
 */
package com.lornenex.sporteducation.selflayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Box blur for backgrounds: blurBitmap runs a few horizontal and vertical box-blur passes over a
 * copy of the bitmap and returns it as a drawable.
 */
public class BoxBlurFilterImageView {

    private static final float H_RADIUS = 10;
    private static final float V_RADIUS = 10;
    /**
     * Each iteration is one row pass plus one column pass, so 7 iterations give 14 passes.
     */
    private static final int ITERATIONS = 7;

    public static Drawable blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        for (int i = 0; i < ITERATIONS; i++) {
            blur(in, out, width, height, H_RADIUS);
            blur(out, in, height, width, V_RADIUS);
        }
        // The second pass of each iteration writes back into in, so in holds the finished image.
        result.setPixels(in, 0, width, 0, 0, width, height);
        return new BitmapDrawable(null, result);
    }

    /**
     * One box-blur pass along rows of in, written transposed into out (so the next call blurs the
     * columns).
     */
    private static void blur(int[] in, int[] out, int width, int height, float radius) {
        int widthMinus1 = width - 1;
        int r = (int) radius;
        int tableSize = 2 * r + 1;
        int[] divide = new int[256 * tableSize];
        // divide[s] = s / 21 for every possible window sum. The largest sum, 21 × 255 = 5355,
        // stays below the table size 256 × 21 = 5376.
        for (int i = 0; i < 256 * tableSize; i++) {
            divide[i] = i / tableSize;
        }
        int inIndex = 0;
        for (int y = 0; y < height; y++) {
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;
            for (int i = -r; i <= r; i++) {
                // Positions outside the row reuse the edge pixel. Example: at x = 0 the window
                // −10..10 counts pixel 0 eleven times.
                int rgb = in[inIndex + clamp(i, 0, width - 1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Fills column y of the transposed output; outIndex steps by height on each x.
                out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8) | divide[tb];
                int i1 = x + r + 1;
                if (i1 > widthMinus1) {
                    i1 = widthMinus1;
                }
                int i2 = x - r;
                if (i2 < 0) {
                    i2 = 0;
                }
                int rgb1 = in[inIndex + i1];
                int rgb2 = in[inIndex + i2];
                // Alpha is shifted before masking because bit 31 is the sign bit. The other
                // channels subtract masked values and then shift the difference, which is exact
                // because both values are multiples of that channel's unit.
                ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
                tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
                tb += (rgb1 & 0xff) - (rgb2 & 0xff);
                outIndex += height;
            }
            inIndex += width;
        }
    }

    private static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
