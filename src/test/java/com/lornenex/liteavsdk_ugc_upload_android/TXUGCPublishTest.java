/*
 * Checks that TXUGCPublish.publishVideo answers each refused input with its own error code. The
 * upload itself never starts in these cases. Each request is built by param over a real, non-empty
 * temporary video, so that each call has one field made wrong.
 */
package com.lornenex.liteavsdk_ugc_upload_android;

import static org.junit.Assert.assertEquals;

import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish;
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef;
import com.lornenex.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The video upload: what it refuses before uploading (the upload itself goes to Tencent's VOD service,
 * which can't be reached here).
 */
@RunWith(RobolectricTestRunner.class)
public class TXUGCPublishTest {

    /**
     * Fills only the four fields the test varies; every other field keeps the value a new
     * TXPublishParam starts with.
     */
    private static TXUGCPublishTypeDef.TXPublishParam param(String signature, String video, String cover, String name) {
        TXUGCPublishTypeDef.TXPublishParam p = new TXUGCPublishTypeDef.TXPublishParam();
        p.signature = signature;
        p.videoPath = video;
        p.coverPath = cover;
        p.fileName = name;
        return p;
    }

    @Test
    public void refusesWhatCannotBeUploaded() throws Exception {
        TXUGCPublish publish = new TXUGCPublish(AppDriver.app(), "7");
        // Three bytes are enough, since these checks need the video file to exist, not to be a
        // playable clip.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        assertEquals(TXUGCPublish.ERR_UGC_INVALID_SIGNATURE, publish.publishVideo(param("", video.getPath(), null, null)));
        assertEquals(TXUGCPublish.ERR_UGC_INVALID_VIDEO_PATH, publish.publishVideo(param("sig", "", null, null)));
        // Appending .gone names a file beside the temp one that was never made, so the path is
        // non-empty yet points at nothing.
        assertEquals(TXUGCPublish.ERR_UGC_INVALID_VIDEO_FILE, publish.publishVideo(param("sig", video.getPath() + ".gone", null, null)));
        assertEquals(TXUGCPublish.ERR_FILE_NOT_EXIST, publish.publishVideo(param("sig", video.getPath(), "/no/cover.jpg", null)));
        // A slash in the name and, on the next line, "练".repeat(41), a name of 41 characters, both
        // expect ERR_UGC_FILE_NAME.
        assertEquals(TXUGCPublish.ERR_UGC_FILE_NAME, publish.publishVideo(param("sig", video.getPath(), null, "训练/比赛")));
        assertEquals(TXUGCPublish.ERR_UGC_FILE_NAME, publish.publishVideo(param("sig", video.getPath(), null, "练".repeat(41))));
    }
}
