/*
 * The test opens the hosting screen, starts the live and confirms, then checks the detail request
 * and the room's words. It posts a comment while System.out is captured, so the IM send can be
 * checked through what it prints alongside the server request and the listed line.
 */
package com.lornenex.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/** Hosting a live: going live shows the room's title, viewers and tips; a comment is posted, listed, and its IM send reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class NewLivekaiboActivityTest {

    @Test
    public void goingLiveShowsTheRoomAndACommentIsPostedListedAndItsImSendFails() {
        Screen.login("7", "1");
        Screen s = Screen.open("h20-kaibo", NewLivekaiboActivity.class, null);
        s.click("btnStartLive");
        // Answers the confirmation that the start button raises.
        s.clickText("是");
        assertEquals("81", s.request("api/live/live_detail").form.get("live_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("自由泳公开课", "30人观看", "欢迎来到直播间")));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The autoflush flag makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            s.click("btnSend");
            s.type("etText", "加油");
            s.click("tvFabiao");
        } finally {
            System.setOut(out);
        }
        assertEquals("加油", s.request("api/live/im_comment_add").form.get("comment_content"));
        // The listed comment joins the poster's name and the text with one space.
        assertTrue(s.texts().toString(), s.texts().contains("李教练 加油"));
        assertTrue(printed.toString(), printed.toString().contains("sendGroupTextMessage"));
    }
}
