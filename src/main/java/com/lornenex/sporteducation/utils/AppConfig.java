/*
 * Keeps app settings as a Properties file in the app-private "config" directory, and opens
 * documents in an external viewer. loadConfig and saveConfig use the same file, so removeConfig
 * reads it, drops keys and writes the whole set back. openFile is static and does not use the
 * singleton. It picks the intent form by whether the path carries a uri scheme.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;

public class AppConfig {
    private Context context;
    private static AppConfig instance;
    /**
     * 支持打开的文件后缀
     */
    public static String documentSuffixes[] = {".doc", ".docx", ".DOC",
            ".DOCX", ".jpg", ".jpeg", ".png", ".xml", ".XML", ".xls", ".XLS", ".pdf",
            ".PDF", ".wps", ".WPS"};

    /**
     * The context from the first call is kept for the life of the process, and contexts passed on
     * later calls are ignored.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
            instance.context = context;
        }
        return instance;
    }

    /**
     * 保存配置
     */
    private void saveConfig(Properties ps) {
        FileOutputStream fos = null;
        try {
            // Writing replaces the whole file, so any key not in ps is lost; callers pass the full
            // set, as removeConfig does.
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);
            ps.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The suffix check is case-sensitive and takes the first match in documentSuffixes. "a.docx"
     * fails ".doc" and matches ".docx", while "a.Pdf" matches nothing, so the method returns false
     * without starting anything.
     */
    public static boolean openFile(Context context, String filePath) {
        String[] extensions = documentSuffixes;
        for (String suffix : extensions) {
            if (filePath != null && filePath.endsWith(suffix)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                Uri uri = Uri.parse(filePath);
                if (uri.getScheme() == null) {
                    // A plain path goes out as a content uri with its MIME type (a file uri throws
                    // on N+); a link keeps its uri alone, so the browser still opens it.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME lookup uses the suffix lowercased and without its dot, so ".DOCX"
                    // is looked up as "docx".
                    intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            suffix.substring(1).toLowerCase(Locale.ROOT)));
                } else {
                    intent.setData(uri);
                }
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * 读取配置
     */
    public Properties loadConfig() {
        Properties ps = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
            // Any failure is swallowed, such as the file not existing yet on first run, so the
            // caller gets an empty Properties rather than an error.
            ps.load(fis);
        } catch (Exception e) {

        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return ps;
    }

    public void removeConfig(String... items) {
        // A read-modify-write of the whole file; keys that are absent are ignored by remove, and
        // with no items the file is just rewritten unchanged.
        Properties ps = loadConfig();
        for (String item : items)
            ps.remove(item);
        saveConfig(ps);
    }
}
