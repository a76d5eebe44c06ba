/*
 * Drives the add-video form through its validation and a simulated gallery pick. Before a video is
 * picked, both an empty form and a title alone must be refused with a toast and no upload. The
 * pick the screen started is then answered with a media-store uri: MediaStoreRow resolves it to a
 * real file, and the retriever shadow supplies a first frame. The upload must post the file and a
 * generated thumbnail for the user, toast success and close. Storage state, provider and frame are
 * all set up before receiveResult, the point at which the screen gets the uri.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** Adding a video to a space (opened from its manifest entry): the add sheet offers recording or a local video; a title is needed, then the upload is sent for the user and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddVideoActivityTest {

    @Test
    public void aTitledVideoIsUploadedForTheUser() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open("video-add", AddVideoActivity.class, Screen.extras("uid", "7"));
        s.seen("添加视频");
        assertEquals(View.GONE, s.driver.view("player").getVisibility());
        s.click("add_ima");
        s.clickText("本地视频");
        // The gallery pick is only checked in the log here; its result is delivered later, once
        // the files behind it exist.
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains(Intent.ACTION_PICK));
        s.clickText("上传");
        assertEquals("内容不能为空", Screen.toast());
        s.type("video_title", "自由泳分解动作");
        s.clickText("上传");
        assertEquals("a title alone, with no video, is not sent", "内容不能为空", Screen.toast());
        assertTrue(s.requests("api/space/video_add").isEmpty());

        // The gallery hands back a video of the phone's media store, one whose first frame can be read;
        // the phone's shared storage is mounted, where the app keeps its thumbnails (FileUtils.formatsPath).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The thumbnail is written under FileUtils.formatsPath, so its parent directory must exist
        // beforehand.
        new File(FileUtils.formatsPath).getParentFile().mkdirs();
        Activity form = s.top();
        // Takes the pick request that 本地视频 started, so the result delivered below answers that
        // request's code.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/swim.mp4");
        video.getParentFile().mkdirs();
        // Six bytes, the size the form check below expects for the uploaded file.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4, 5, 6});
        MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        row.addRow(new Object[]{video.getPath()});
        // Queries on the media authority return this single row, which maps the content uri to the
        // file's path.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreRow(row));
        // A frame at time 1 lets the first-frame read succeed and gives the bitmap that the
        // thumbnail is made from.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/5")));
        s.driver.run(300);
        // The player was GONE before the pick and must turn visible once the video is accepted.
        assertEquals(View.VISIBLE, s.driver.view("player").getVisibility());
        s.clickText("上传");
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/video_add");
        assertEquals("7", add.query.get("uid"));
        // The stub records a file part as its name followed by its size, hence the six-byte
        // suffix.
        assertTrue(add.form.toString(), add.form.get("video_file").endsWith("swim.mp4 (6 bytes)"));
        // Any nonzero size is accepted for the thumbnail, because its encoded length depends on
        // the bitmap encoder.
        assertTrue("the thumbnail is written and sent: " + add.form, add.form.get("video_pic").matches(".*fox\\.jpg \\([1-9][0-9]* bytes\\)"));
        assertEquals("上传成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }

    /** The media store's answer for the picked video: one row with its file path. */
    private static final class MediaStoreRow extends ContentProvider {
        /**
         * The one cursor every query returns, whatever uri, projection or selection is asked for.
         */
        private final Cursor row;

        MediaStoreRow(Cursor row) {
            this.row = row;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return row; }
        /**
         * getType always reports video/mp4; insert, delete and update change nothing and return
         * null or zero.
         */
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
