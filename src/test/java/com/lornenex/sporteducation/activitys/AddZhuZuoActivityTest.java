/*
 * Drives the add-work form through to a sent upload. It first fills title, content and date and
 * checks that saving without a picture is refused and sends nothing. It then answers the album
 * pick with a small file on external storage and lets the app start a crop. It registers the app's
 * FileProvider and writes the cropped bytes through the output URI that the crop intent carries.
 * Only after that does saving send the request, whose uid, title and picture field are checked
 * once the form is finishing.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lornenex.module.Await;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** Adding a published work to one's space: a date, title, content and a picture from the album are all needed; the album's picture, cropped, is uploaded with the text for the user. */
@RunWith(RobolectricTestRunner.class)
public class AddZhuZuoActivityTest {

    @Test
    public void aWorkWithItsPictureIsSent() throws Exception {
        // The uid extra 7 is the value later expected as the uid query parameter of the add
        // request.
        Screen s = Screen.open("zhuzuo-add", AddZhuZuoActivity.class, Screen.extras("uid", "7", "tvTitle", "著作"));
        Activity form = s.top();
        s.type("title", "游泳教学法");
        s.type("content", "人民体育出版社");
        // Opening the date picker and confirming it fills the time field; the pattern below checks
        // only a yyyy-MM-dd shape such as 2024-05-12, so the test does not depend on today's date.
        s.click("time");
        s.clickText("确定");
        assertTrue(s.text("time"), s.text("time").matches("\\d{4}-\\d{2}-\\d{2}"));
        // Title, content and date are set but there is no picture yet, so this save must be
        // refused before any request leaves.
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        assertTrue(s.requests("api/space/zhuzuo_add").isEmpty());

        // The album hands back a picture from the phone's storage; the app has it cropped through its file provider.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo row offers a choice, and the album entry starts the pick as an activity for a
        // result, which the test answers itself below.
        s.click("photo");
        s.clickText("相册");
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The picked file holds 3 bytes and the cropped file below holds 4, so the "(4 bytes)"
        // checked at the end shows the cropped picture was sent, not the picked one.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/cover.jpg");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Running the loop lets the app handle the pick result and start the crop before the next
        // started activity is read.
        s.driver.run(300);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the cropper writes its picture through the uri the app's provider granted it
        Robolectric.buildContentProvider(FileProvider.class).create(form.getPackageManager()
                .resolveContentProvider("com.lornenex.sporteducation.fileprovider", PackageManager.GET_META_DATA));
        // The crop intent's EXTRA_OUTPUT is a content URI under the app's provider authority; the
        // provider built just above is what lets the resolver open it for writing.
        try (OutputStream out = form.getContentResolver().openOutputStream((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{4, 5, 6, 7});
        }
        // The crop result carries no data, so the picture the app uploads can only come from what
        // was written to its output URI.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        s.driver.run(300);

        s.clickText("保存");
        // Saving finishes asynchronously, so the request is looked up only after the form starts
        // finishing.
        Await.until(s, () -> form.isFinishing());
        ApiServer.Request add = s.request("api/space/zhuzuo_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("游泳教学法", add.query.get("title"));
        String pic = add.form.get("pic");
        // The picture field is recorded as "file:<name> (<size> bytes)"; the name must contain
        // image_zoom_ and the size must match the 4 bytes written to the crop output.
        assertTrue(pic, pic.startsWith("file:") && pic.contains("image_zoom_") && pic.endsWith(" (4 bytes)"));
        assertEquals("添加成功", Screen.toast());
    }
}
