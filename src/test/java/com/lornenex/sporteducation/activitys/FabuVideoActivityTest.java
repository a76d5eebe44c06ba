/*
 * Four tests publish a video for broadcast 9. The screen's video and image result callbacks are
 * called directly with temporary files. The upload is checked as a service intent started on the
 * application, with extras for broadcast, user, text and both paths, and not as a network request.
 * Other tests check that deleting the video also drops its cover and blocks publishing, and that
 * the uid is read when publishing rather than when opening. The last checks that the album is
 * asked for videos.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Publishing a video to a live broadcast from its publish sheet: text, a video and a cover are all needed; the upload is handed to the upload service for the broadcast and the screen closes; removing the video removes its cover. */
@RunWith(RobolectricTestRunner.class)
public class FabuVideoActivityTest {

    @Test
    public void aVideoWithItsCoverIsHandedToTheUploader() throws Exception {
        Screen.login("7", "1");
        // The boBaoID extra 9 must reach the upload as the bobao_id extra.
        Screen s = Screen.open(null, FabuVideoActivity.class, Screen.extras("boBaoID", "9"));
        FabuVideoActivity screen = (FabuVideoActivity) s.top();
        for (String words : java.util.List.of("发布视频", "发布")) s.seen(words);
        // The voice panel is hidden on the video screen.
        assertEquals(View.GONE, s.driver.view("voice_relayout").getVisibility());
        s.type("content", "决赛现场");
        // Text alone, with no video or cover, is refused.
        s.clickText("发布");
        assertEquals("内容不能为空", Screen.toast());

        s.click("video");
        // The driver's log records started intents, so the pick action appearing there shows the
        // album was asked.
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains(Intent.ACTION_PICK));
        File video = File.createTempFile("final", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        screen.onVideoResult(1, video, null); // the album hands the video back
        assertEquals(View.VISIBLE, s.driver.view("delete").getVisibility());
        s.click("photo_video");
        s.seen("相册");
        File cover = File.createTempFile("cover", ".jpg");
        screen.onGetToImage(0, cover, null); // and the cover
        // Half a second lets the screen finish handling the cover before publishing.
        s.driver.run(500);

        s.clickText("发布");
        // The upload is handed over as a started service, so it is read from the application's
        // started services.
        Intent upload = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals("com.lornenex.sporteducation.receiver.MyIntentService", upload.getComponent().getClassName());
        assertEquals("9", upload.getStringExtra("bobao_id"));
        assertEquals("7", upload.getStringExtra("uid"));
        assertEquals("决赛现场", upload.getStringExtra("videoContent"));
        // Both paths must be the absolute paths of the temp files passed to the callbacks, so the
        // service gets the same files.
        assertEquals(video.getAbsolutePath(), upload.getStringExtra("videoPath"));
        assertEquals(cover.getAbsolutePath(), upload.getStringExtra("picPath"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void removingTheVideoRemovesItsCoverToo() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open(null, FabuVideoActivity.class, Screen.extras("boBaoID", "9"));
        FabuVideoActivity screen = (FabuVideoActivity) s.top();
        File video = File.createTempFile("final", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        screen.onVideoResult(1, video, null);
        screen.onGetToImage(0, File.createTempFile("cover", ".jpg"), null);
        s.driver.run(500);
        s.click("delete");
        // delete2 being gone shows the cover left with the video.
        assertEquals(View.GONE, s.driver.view("delete2").getVisibility());
        s.type("content", "决赛现场");
        s.clickText("发布");
        // With video and cover both removed, publishing is refused again even with text set.
        assertEquals("内容不能为空", Screen.toast());
        // A refused publish must leave the screen open.
        assertTrue(!screen.isFinishing());
    }

    /** A user who signs in while this screen is open publishes as that user. */
    @Test
    public void signedInAfterOpeningTheUploadIsTheUsers() throws Exception {
        // No sign-in happens before the screen opens.
        Screen s = Screen.open(null, FabuVideoActivity.class, Screen.extras("boBaoID", "9"));
        FabuVideoActivity screen = (FabuVideoActivity) s.top();
        // Writing uid only after opening means the expected uid 7 can only come from reading it at
        // publish time.
        SPUtils.putString("uid", "7"); // signed in from the login screen meanwhile
        s.type("content", "决赛现场");
        File video = File.createTempFile("final", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        screen.onVideoResult(1, video, null);
        screen.onGetToImage(0, File.createTempFile("cover", ".jpg"), null);
        s.driver.run(500);
        s.clickText("发布");
        Intent upload = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals("7", upload.getStringExtra("uid"));
    }

    @Test
    public void theAlbumIsAskedForVideos() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, FabuVideoActivity.class, Screen.extras("boBaoID", "9"));
        FabuVideoActivity screen = (FabuVideoActivity) s.top();
        s.click("video");
        // The pick intent's data must be the video store's URI, so the album offers videos rather
        // than pictures.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(screen).getNextStartedActivityForResult().intent.getData());
    }
}
