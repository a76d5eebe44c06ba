/*
 * Parses a hex color string into a color int, adding a missing leading "#", so "ff0000" and
 * "#ff0000" match; null or empty gives black.
 */
package com.lornenex.sporteducation.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    public static int toColor(String srcColor){
        if(TextUtils.isEmpty(srcColor)){
            return Color.BLACK;
        }
        StringBuffer buf = new StringBuffer("");
        if(!srcColor.startsWith("#")){
            buf.append("#");
        }
        buf.append(srcColor);
        return Color.parseColor(buf.toString());
    }
}
