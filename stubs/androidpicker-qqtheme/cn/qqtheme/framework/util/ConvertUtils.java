// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): only the members this app calls.
package cn.qqtheme.framework.util;

import java.util.Locale;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** A byte count as text: B, KB, MB or GB with two decimals. */
    public static String toFileSizeString(long fileSize) {
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024L * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", fileSize / 1024.0);
        } else if (fileSize < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", fileSize / (1024.0 * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", fileSize / (1024.0 * 1024 * 1024));
    }
}
