/*
 * Process-wide static holders for selected bitmaps, their paths and a first-load flag, created
 * once at class load.
 */
package com.lornenex.sporteducation.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static boolean firstLoad = true;

    public static List<Bitmap> bitmaps;
    public static List<String> paths;

    static {
        bitmaps = new ArrayList<Bitmap>();
        paths = new ArrayList<String>();
    }
}
