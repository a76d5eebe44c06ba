/*
 * Signs in as role "4" and opens AddGraphicIntroductionActivity, either empty or with a searchId
 * extra that loads a stored introduction. The tests save by clicking tv_right and read back the
 * toast and the request that was sent.
 */
package com.lornenex.sporteducation.organize_space.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An institution's picture-and-text introduction: a new one needs its title; a stored one loads, is edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class AddGraphicIntroductionActivityTest {

    @Test
    public void aNewIntroductionNeedsATitle() {
        Screen.login("41", "4");
        Screen s = Screen.open("h14-graphic", AddGraphicIntroductionActivity.class, null);
        s.click("tv_right");
        // The empty-title toast is matched through its string resource rather than its literal
        // text.
        assertTrue(ShadowToast.showedToast(s.top().getString(R.string.add_graphic_title_empty)));
    }

    @Test
    public void theEmptyCoverSlotShowsAndOffersThePhotoPicker() {
        Screen.login("41", "4");
        Screen s = Screen.open("h14-graphic", AddGraphicIntroductionActivity.class, null);
        // Tapping the empty cover offers a picker with a 相册 choice.
        s.click("iv_cover_pic");
        s.seen("相册");
    }

    @Test
    public void aStoredIntroductionIsEditedAndSaved() {
        Screen.login("41", "4");
        Screen s = Screen.open("h14-graphic", AddGraphicIntroductionActivity.class, Screen.extras("searchId", "88"));
        // searchId "88" becomes the detail request's id, and later the id of the edit.
        assertEquals("88", s.request("api/space/video_pic_detail").query.get("id"));
        assertEquals("夏季招生", s.text("et_title"));
        assertEquals("暑期游泳班开始报名", s.text("et_introduction"));
        Activity screen = s.top();

        s.type("et_title", "秋季招生");
        s.click("tv_right");
        // The edit is sent in the query string; its content is the loaded text, left unchanged.
        Map<String, String> sent = s.request("api/space/video_pic_edit_action").query;
        assertEquals("88", sent.get("id"));
        assertEquals("41", sent.get("uid"));
        assertEquals("秋季招生", sent.get("title"));
        assertEquals("暑期游泳班开始报名", sent.get("content"));
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertTrue(screen.isFinishing());
    }
}
