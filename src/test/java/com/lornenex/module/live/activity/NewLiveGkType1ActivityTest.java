/*
 * Each test logs in and opens the audience screen for live 81 under a named set of server replies,
 * then checks what the screen asks and draws. The first test follows the pinned product and then
 * the shopping bag, checking the bag's words for contrast and overlap. The second finds the bag's
 * dialog by its fragment tag. The third hands the running screen a new intent for live 82 and
 * checks that the reload and a later comment both carry the new id.
 */
package com.lornenex.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Watching a live room not yet started: the room, its countdown and pinned product; the pinned product opens its link and the shopping bag lists the room's goods. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveGkType1ActivityTest {

    @Test
    public void showsTheRoomAndItsGoods() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-type1", NewLiveGkType1Activity.class, Screen.extras("id", "81"));
        assertEquals("81", s.request("api/live/live_detail").form.get("live_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("自由泳公开课", "分享", "退出", "训练泳镜", "¥99", "说点什么…", "购物袋", "点赞")));
        s.clickText("训练泳镜");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
        // Finishing the course screen returns to the room so the shopping bag can be clicked.
        s.top().finish();
        s.clickText("购物袋");
        assertEquals("81", s.request("api/live/shopping_bag_list").form.get("live_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("直播好物", "防雾", "浮板", "¥39")));
        Screen.readable((android.widget.TextView) s.seen("直播好物"), "the bag's title");
        // The product picture has no text, so it is found by id among the parent views of the 防雾
        // name.
        android.view.View picture = ((android.view.View) s.seen("防雾").getParent()).findViewById(com.lornenex.sporteducation.R.id.shopImage);
        android.view.View[] shown = {picture, s.seen("1"), s.seen("防雾"), s.seen("¥39")};
        // Index 0 is the picture, so the colour check starts at 1 and covers only the three text
        // views. A luminance below 0.5 means dark words on the white panel.
        for (int i = 1; i < shown.length; i++) assertTrue("light words on the white panel", android.graphics.Color.luminance(((android.widget.TextView) shown[i]).getCurrentTextColor()) < 0.5f);
        // Every pair is checked, picture included; with four views this makes six pairs.
        for (int i = 0; i < shown.length; i++) for (int j = i + 1; j < shown.length; j++) Screen.apart(shown[i], shown[j]);
    }

    @Test
    public void theShoppingBagCanBeFoundByItsTag() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-type1", NewLiveGkType1Activity.class, Screen.extras("id", "81"));
        s.clickText("购物袋");
        // The bag is shown as a fragment registered under the tag comment_dialog.
        assertNotNull(((androidx.fragment.app.FragmentActivity) s.top()).getSupportFragmentManager().findFragmentByTag("comment_dialog"));
    }

    /** Opened again for another live, the room takes a comment for that live. */
    @Test
    public void aCommentAfterTheRoomIsOpenedForAnotherLiveGoesToThatLive() {
        Screen.login("7", "1");
        Screen s = Screen.open("live-type1-room", NewLiveGkType1Activity.class, Screen.extras("id", "81"));
        // Delivers the second intent to the same activity instance instead of starting a new one,
        // so the screen must switch lives in place.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(s.top(), new android.content.Intent(s.top(), NewLiveGkType1Activity.class).putExtra("id", "82"));
        s.driver.run(1500);
        // request gives the latest live_detail call, which is the reload for 82.
        assertEquals("82", s.request("api/live/live_detail").form.get("live_id"));
        s.clickText("说点什么…");
        s.type("etText", "加油");
        s.clickText("发表");
        // The comment must carry the new id, not the 81 the room was first opened with.
        assertEquals("82", s.request("api/live/im_comment_add").form.get("live_id"));
    }
}
