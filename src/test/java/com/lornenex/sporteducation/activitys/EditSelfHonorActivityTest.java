/*
 * Fills an honour's title and text and checks that submitting without a picture is refused. It
 * then passes a temporary picture to the screen through its image callback and submits again.
 * Because the upload finishes asynchronously, it waits for the screen to finish before checking
 * the request's query, its picture field and the success toast.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** Adding an honour from one's honours list: title, text and a picture are needed; they are uploaded for the user and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class EditSelfHonorActivityTest {

    @Test
    public void anHonourWithItsPictureIsUploaded() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open("honor-add", EditSelfHonorActivity.class, Screen.extras("uid", "7"));
        s.type("edit_self_honor_toppic", "省运会冠军");
        s.type("edit_self_honor_content", "100米自由泳");
        s.clickText("提交");
        // Title and text are filled but no picture is set yet, so submitting is refused.
        assertEquals("内容不能为空", Screen.toast());
        s.click("edit_self_honor_ima");
        s.seen("相册");
        File photo = File.createTempFile("honor", ".jpg");
        // Four bytes are written so that the "(4 bytes)" expected below identifies this file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ((EditSelfHonorActivity) s.top()).onGetToImage(256, photo, null); // the album hands the picture back
        s.clickText("提交");
        // The upload completes asynchronously, so the request is read only once the screen is
        // finishing.
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/add_rongyu");
        assertEquals("7", add.query.get("uid"));
        assertEquals("省运会冠军", add.query.get("honor_title"));
        assertEquals("100米自由泳", add.query.get("honor_content"));
        // File fields are recorded as "file:" plus the file name plus its size, so this matches
        // only the temp file created above.
        assertEquals("file:" + photo.getName() + " (4 bytes)", add.form.get("pic"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
