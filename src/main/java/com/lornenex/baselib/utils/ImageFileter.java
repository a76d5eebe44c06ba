/*
 * Accepts file names ending in .gif, .jpg or .png, compared in lowercase so "A.PNG" passes; the
 * directory argument is ignored.
 */
package com.lornenex.baselib.utils;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFileter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return isGif(filename) || isJpg(filename) || isPng(filename);
    }

    public boolean isGif(String filename) {
        if (filename.toLowerCase().endsWith(".gif")) {
            return true;
        }
        return false;
    }

    public boolean isJpg(String filename) {
        // Only the exact suffix ".jpg" matches, so "photo.jpeg" is rejected.
        if (filename.toLowerCase().endsWith(".jpg")) {
            return true;
        }
        return false;
    }

    public boolean isPng(String filename) {
        if (filename.toLowerCase().endsWith(".png")) {
            return true;
        }
        return false;
    }
}
