package com.lornenex.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours parts of a text: the first place where the highlight text occurs in the whole text
 * takes the given colour resource; setHigStr adds further highlights.
 */
public class StringFormatUtil {
    private final Context context;
    private String wholeStr;
    private SpannableStringBuilder spBuilder;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.spBuilder = wholeStr == null ? null : new SpannableStringBuilder(wholeStr);
        setHigStr(highlightStr, color);
    }

    /**
     * Starts over with a new whole text and no colours, so one instance can format many texts.
     */
    public StringFormatUtil setWholeStr(String wholeStr) {
        this.wholeStr = wholeStr;
        this.spBuilder = wholeStr == null ? null : new SpannableStringBuilder(wholeStr);
        return this;
    }

    /**
     * Colours the first occurrence of highlightStr; an empty or absent one changes nothing.
     */
    public StringFormatUtil setHigStr(String highlightStr, int color) {
        if (spBuilder == null || context == null || highlightStr == null || highlightStr.isEmpty()) {
            return this;
        }
        int start = wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            spBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                    start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * The coloured text, or null when there was no whole text.
     */
    public SpannableStringBuilder getResult() {
        return spBuilder;
    }
}
