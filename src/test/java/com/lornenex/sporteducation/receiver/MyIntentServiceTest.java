/*
 * Starts the upload service directly with intents carrying the text, video path, uid and report
 * id. It then runs the driver in 300 ms steps until the server has seen the upload or the tries
 * run out. The first test checks one upload's query and form fields and its success toast. The
 * second sends two starts to one service instance and checks that each request keeps its own text.
 * It also checks that a cover is sent only when its intent named one. Video and cover are small
 * temporary files, as only their presence in the form is checked.
 */
package com.lornenex.sporteducation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** The background video upload of a report post: the video and text go up, the server's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {

    @Test
    public void uploadsTheVideoWithItsTextAndShowsTheAnswer() throws Exception {
        AppDriver driver = new AppDriver(Screen.data("fabu-tuwen"));
        File video = File.createTempFile("clip", ".mp4");
        // Four bytes are enough because the form is later checked only for a video part, not for
        // its content.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Intent intent = new Intent(AppDriver.app(), MyIntentService.class)
                .putExtra("videoContent", "百米冲刺")
                .putExtra("videoPath", video.getAbsolutePath())
                .putExtra("uid", "7")
                .putExtra("bobao_id", "5");
        // create() runs only onCreate; onStartCommand is then called directly with start id 1.
        ServiceController<MyIntentService> service = Robolectric.buildService(MyIntentService.class, intent).create();
        service.get().onStartCommand(intent, 0, 1);
        // Polls at most 20 times, 300 ms of driver time each (6 s in all), stopping early once the
        // latest toast is the success text.
        for (int i = 0; i < 20 && !"发布成功".equals(Screen.toast()); i++) driver.run(300);
        // orElseThrow fails the test with NoSuchElementException if no upload request reached the
        // stub server.
        ApiServer.Request r = AppDriver.api().requests().stream().filter(q -> q.route.equals("api/bobao/bobao_arc_add")).findFirst().orElseThrow();
        assertEquals("5", r.query.get("bobao_id"));
        // This video upload must send up_type as 2 in the query, alongside the report id.
        assertEquals("2", r.query.get("up_type"));
        assertEquals("百米冲刺", r.form.get("bobao_arc_content"));
        assertTrue(r.form.toString(), r.form.containsKey("video"));
        assertEquals("发布成功", Screen.toast());
    }

    @Test
    public void twoQueuedUploadsEachSendTheirOwnTextAndCover() throws Exception {
        AppDriver driver = new AppDriver(Screen.data("fabu-tuwen"));
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        Intent first = new Intent(AppDriver.app(), MyIntentService.class).putExtra("videoContent", "百米冲刺")
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("picPath", cover.getAbsolutePath())
                .putExtra("uid", "7").putExtra("bobao_id", "5");
        Intent second = new Intent(AppDriver.app(), MyIntentService.class).putExtra("videoContent", "立定跳远")
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("uid", "7").putExtra("bobao_id", "6");
        ServiceController<MyIntentService> service = Robolectric.buildService(MyIntentService.class, first).create();
        // Both starts reach the same instance, with start ids 1 and 2, before the driver runs at
        // all.
        service.get().onStartCommand(first, 0, 1);
        service.get().onStartCommand(second, 0, 2);
        java.util.List<ApiServer.Request> sent = new java.util.ArrayList<>();
        // The list is rebuilt from every recorded request on each step, so nothing is counted
        // twice. The loop ends once both uploads are seen or after 20 steps.
        for (int i = 0; i < 20 && sent.size() < 2; i++) {
            driver.run(300);
            sent.clear();
            AppDriver.api().requests().stream().filter(q -> q.route.equals("api/bobao/bobao_arc_add")).forEach(sent::add);
        }
        assertEquals(2, sent.size());
        for (ApiServer.Request r : sent) {
            // Requests are matched by bobao_id, not by order. Report 5 must carry 百米冲刺 and a
            // bobao_arc_pic part, because only its intent named a picPath. Report 6 must carry
            // 立定跳远 and no picture part.
            boolean first5 = "5".equals(r.query.get("bobao_id"));
            assertEquals(first5 ? "百米冲刺" : "立定跳远", r.form.get("bobao_arc_content"));
            assertEquals(r.form.toString(), first5, r.form.containsKey("bobao_arc_pic"));
        }
    }
}
