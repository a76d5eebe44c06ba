/*
 * Opens VideoListActivity as user 7 with touid 7, so the space is the user's own. The list loads
 * video_list with uid 7, an empty video_type and page 1. Row 0 is the upload slot, so videos 101
 * and 102 sit at rows 1 and 2. 批量删除 on the title bar starts selection. tv_delete then sends
 * video_delete with the ticked ids joined by commas, and the list is fetched again.
 */
package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.user_space.ui.activity.VideoListActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A space's videos: the owner's videos after the upload slot; batch delete sends the ticked videos' ids and reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void theOwnerDeletesTheTickedVideos() {
        Screen.login("7", "1");
        Screen s = Screen.open("video-list", VideoListActivity.class, Screen.extras("touid", "7"));
        Await.until(s, () -> s.texts().contains("蝶泳趣味"));
        Map<String, String> list = s.request("api/space/video_list").form;
        assertEquals("7", list.get("uid"));
        // An empty video_type asks for videos of every type.
        assertEquals("", list.get("video_type"));
        assertEquals("1", list.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("自由泳教学", "蝶泳趣味")));

        s.click("tv_delete");
        // Before selection starts, tv_delete sends no request.
        assertEquals(0, s.requests("api/space/video_delete").size());
        TitleBar bar = (TitleBar) s.driver.view("titleBar");
        assertEquals("批量删除", bar.getRightView().getText().toString());
        s.clickText("批量删除");
        // Row 2 is video 102, and its checkbox ticks it.
        s.click(s.row("rv_data", 2), "xb_delete_select");
        s.click("tv_delete");
        // The list is fetched a second time once the delete is answered.
        Await.until(s, () -> s.requests("api/space/video_list").size() == 2);
        Map<String, String> deleted = s.request("api/space/video_delete").form;
        assertEquals("7", deleted.get("uid"));
        assertEquals("102", deleted.get("ids"));
        assertEquals(2, s.requests("api/space/video_list").size());
        // After the delete the title bar reads 批量删除 again.
        assertEquals("批量删除", bar.getRightView().getText().toString());
    }

    @Test
    public void tappingTwoRowsTicksBoth() {
        Screen.login("7", "1");
        Screen s = Screen.open("video-list", VideoListActivity.class, Screen.extras("touid", "7"));
        Await.until(s, () -> s.texts().contains("蝶泳趣味"));
        s.clickText("批量删除");
        // Row 2 is tapped before row 1, yet the ids go as 101,102, in list order and not in tap
        // order.
        s.clickRow("rv_data", 2);
        s.clickRow("rv_data", 1);
        s.click("tv_delete");
        Await.until(s, () -> !s.requests("api/space/video_delete").isEmpty());
        assertEquals("101,102", s.request("api/space/video_delete").form.get("ids"));
    }
}
