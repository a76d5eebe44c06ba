package com.lornenex.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Watching a college's live (type 2) not yet started: the room, its host, start time and comments; following the host asks the server and shows it followed. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveGkType2ActivityTest {

    @Test
    public void showsTheRoomAndFollowsItsHost() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-type2", NewLiveGkType2Activity.class, Screen.extras("id", "82"));
        assertEquals("82", s.request("api/live/live_detail").form.get("live_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("未开始", "200人观看", "浙江体育学院", "7月1日 19:00开播", "关注", "50", "说点什么…")));
        assertTrue(texts.contains("请问几点开始"));
        assertTrue(!texts.contains("已关注"));
        s.clickText("关注");
        assertEquals("44", s.request("api/JgCourse/jg_space_guanzhu_action").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("已关注"));
    }

    /** 说点什么… opens the comment box, whose field says what it takes. */
    @Test
    public void theCommentBoxSaysWhatItTakes() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-type2", NewLiveGkType2Activity.class, Screen.extras("id", "82"));
        s.clickText("说点什么…");
        s.touch("说点什么吧");
        Screen.readable((android.widget.TextView) s.driver.view("etText"), "comment field");
    }
}
