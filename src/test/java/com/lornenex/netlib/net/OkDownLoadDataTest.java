package com.lornenex.netlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lornenex.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Saving a picture: it lands in the folder's Download subfolder; a download that gets no answer is reported. */
@RunWith(RobolectricTestRunner.class)
public class OkDownLoadDataTest {

    private final File[] saved = new File[1];
    private final Exception[] failed = new Exception[1];

    private void download(String url, File dir) throws InterruptedException {
        new OkDownLoadData("download").downFiles(url, dir.getPath(), new OkDownLoadData.DaownObjectCallBack() {
            @Override
            public void onDownloadFinished(File file) {
                saved[0] = file;
            }

            @Override
            public void onDownloadProgress(double total, double current) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                failed[0] = e;
            }
        });
        // the callbacks come on OkHttp's thread; about 30 s at most, as Await
        for (int i = 0; i < 300 && saved[0] == null && failed[0] == null; i++) Thread.sleep(100);
    }

    @Test
    public void aPictureIsSavedIntoADownloadFolderNotYetMade() throws InterruptedException {
        AppDriver.api().useData(null);
        File dir = new File(AppDriver.app().getCacheDir(), "pictures");
        download("http://127.0.0.1:" + AppDriver.api().port() + "/a.jpg", dir);
        assertNull(failed[0]);
        assertNotNull(saved[0]);
        assertEquals(new File(dir, "Download"), saved[0].getParentFile());
    }

    @Test
    public void aDownloadThatGetsNoAnswerIsReportedFailed() throws InterruptedException {
        File dir = AppDriver.app().getCacheDir();
        new File(dir, "Download").mkdirs();
        // nothing listens on port 1: the connection is refused, as with no network
        download("http://127.0.0.1:1/a.jpg", dir);
        assertNull(saved[0]);
        assertNotNull(failed[0]);
    }
}
