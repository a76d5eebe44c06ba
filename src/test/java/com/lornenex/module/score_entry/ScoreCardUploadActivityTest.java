package com.lornenex.module.score_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.score_entry.ui.activity.ScoreCardUploadActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Uploading a sign-up's score cards: the site and examiners with the cards already sent (plus the add cell); submitting sends the cards for the sign-up and reloads them. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardUploadActivityTest {

    @Test
    public void showsTheCardsAndSubmitsThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("score-card", ScoreCardUploadActivity.class, Screen.extras("mApplyId", "81"));
        assertEquals("81", s.request("api/user/score_pic_list").form.get("apply_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("杭州游泳考点", "游泳 3级", "主考评员：张考官")));
        assertTrue(!texts.contains("副考评员："));
        assertEquals(3, ((RecyclerView) s.driver.view("rvListAddPic")).getAdapter().getItemCount());
        s.clickText("提交");
        Map<String, String> sent = s.request("api/user/score_pic_action").form;
        assertEquals("55", sent.get("s_a_id"));
        assertEquals("81", sent.get("apply_id"));
        assertEquals(2, s.requests("api/user/score_pic_list").size());
    }
}
