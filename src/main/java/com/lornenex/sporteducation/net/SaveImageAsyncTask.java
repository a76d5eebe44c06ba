/*
 * Copies an image's bytes from a Sketch DataSource into a file in doInBackground and reports the
 * outcome in a toast. It uses the external download folder when storage is mounted, and the app's
 * private files folder otherwise. The file is named from the data source and image key, filled
 * from the stream, and passed to the media scanner. A null return on any failure makes
 * onPostExecute show the error toast; a file makes it show the folder used.
 */
package com.lornenex.sporteducation.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.lornenex.baselib.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.xiaopan.sketch.decode.DataSource;
import me.xiaopan.sketch.util.SketchUtils;

public class SaveImageAsyncTask extends AsyncTask<String, Integer, File> {

    private Context context;
    private DataSource dataSource;
    private String imageKey;

    public SaveImageAsyncTask(Context context, DataSource dataSource, String imageKey) {
        this.context = context;
        this.dataSource = dataSource;
        this.imageKey = imageKey;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected File doInBackground(String... params) {
        // 文件保存的目录
        File dir = null;
        // 判断sd卡是否正常挂载
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            dir = new File(externalStorageDirectory, "download");
        }

        // Falls back to internal storage when external storage is not mounted.
        if (dir == null) {
            dir = context.getFilesDir();
        }

        if (dir != null) {
            // 如果文件夹不存在，则创建文件夹
            if (!dir.exists()) {
                // The mkdirs result is not checked, so a folder that could not be created shows up
                // as an IOException when the file is created below.
                dir.mkdirs();
            }
        } else {
            return null;
        }

        // 保存图片的文件，如果文件不存在就创建文件
        File imageFile = new File(dir, SketchUtils.generatorTempFileName(dataSource, imageKey));
        try {
            // createNewFile returns false when the file already exists, and the stream below then
            // overwrites it.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 将图片转为数组字节流，保存到指定目录
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            outputStream = new FileOutputStream(imageFile);
            inputStream = dataSource.getInputStream();
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream; only the
            // len bytes actually read from each chunk are written.
            byte buffer[] = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the IOException return.
            SketchUtils.close(outputStream);
            SketchUtils.close(inputStream);
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        return imageFile;

    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            // Only the folder is shown, not the file name.
            ToastUtils.showToast("已保存到 " + file.getParentFile().getPath() + "目录");

        } else {
            ToastUtils.showToast("网络环境不好保存图片失败，请稍后重试");
        }
    }
}
