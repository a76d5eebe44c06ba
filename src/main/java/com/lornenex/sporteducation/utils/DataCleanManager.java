/*
 * Static helpers that clear app storage in two ways. clearFile deletes writable files but keeps
 * every directory. deleteDirectory removes a whole tree, including its root.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DataCleanManager {

    public DataCleanManager() {
    }

    public static void cleanPath(String path){
        File file = new File(path);
        clearFile(file);
    }

    public static void cleanDatabases(Context context) {
        // The database path is built from a hard-coded data directory plus the package name,
        // rather than being asked of the context.
        File file = new File("/data/data/" + context.getPackageName() + "/databases");
        clearFile(file);
    }

    public static void cleanFilesDir(Context context) {
        File file = context.getFilesDir();
        clearFile(file);
    }

    public static void cleanInternalCache(Context context) {
        File file = context.getCacheDir();
        clearFile(file);
    }

    public static void cleanAllCache(Context context) {
        boolean cache = deleteDirectory(context.getCacheDir());
        Log.e("DataCleanManager", "clearAllCache: "+cache);
        // The external cache is deleted only while external storage is mounted, and each result is
        // logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cache = deleteDirectory(context.getExternalCacheDir());
            Log.e("DataCleanManager", "clearAllCache: "+cache);
        }
    }

    /**
     * Works depth-first, deleting children before their directory. The first failed child stops
     * the walk and returns false, leaving the remaining entries in place.
     */
    private static boolean deleteDirectory(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i = 0; i < children.length; ++i) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly; null gives false.
        return dir!=null? dir.delete() : false;
    }

    private static void clearFile(File file) {
        if (file == null || !file.exists())
            return;
        // A file that cannot be written is skipped without notice.
        if (file.isFile() && file.canWrite()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            for (File childFile : childFiles) {
                clearFile(childFile);
            }
        }
    }
}
