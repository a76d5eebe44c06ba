/*
 * File helpers rooted at a "formats" folder on external storage, plus size formatting and bitmap
 * saving. saveBitmap checks that folder with isFileExists(""), creates it through createSdDir if
 * missing, then writes a JPEG there. saveBitmapToFile writes to any given path instead.
 */
package com.lornenex.sporteducation.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lornenex.baselib.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * tempFile is shared static state that saveBitmap returns, so concurrent calls can see each
     * other's file.
     */
    static File tempDir, tempFile;
    public static String formatsPath = Environment.getExternalStorageDirectory() + "/formats/";


    public static File createSdDir(String dirName) throws IOException {
        // mkdir creates only one level, so the directory is made only when its parent exists and
        // storage is mounted; the File is returned either way.
        File dir = new File(formatsPath + dirName);
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            System.out.println("createSDDir:" + dir.getAbsolutePath());
            System.out.println("createSDDir:" + dir.mkdir());
        }
        return dir;
    }


    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Thresholds are powers of 1024, so 1536 gives "1.50KB". The "#.00" pattern drops the zero
        // before the point, so 0 gives ".00B".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 获取目录文件大小
     */
    public static long getFolderSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory's own length() is counted along with its contents.
                dirSize += file.length();
                dirSize += getFolderSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String url) {
        File file = new File(formatsPath + url);
        return file.exists();
    }


    public static File saveBitmap(Bitmap bitmap, String filename) {

        LogUtils.error("", "保存图片");
        try {
            if (!FileUtils.isFileExists("")) {
                tempDir = FileUtils.createSdDir("");
            }
            // ".jpg" is appended to the given name.
            tempFile = new File(formatsPath, filename + ".jpg");
            tempFile.exists();
            FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                // JPEG at quality 90; the stream is closed even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            LogUtils.error("", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an I/O failure, the returned File is whatever tempFile already held, which may be
        // from an earlier call or null.
        return tempFile;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        FileOutputStream fos = null;
        try {
            File bitmapFile = new File(path);
            // Only the file is created, not any missing parent directories; a failure lands in the
            // catch and returns false.
            if (!bitmapFile.exists()) {
                bitmapFile.createNewFile();
            }

            fos = new FileOutputStream(bitmapFile);
            // Quality 100 here, against 90 in saveBitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
