package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's special page: the sections the server sends for the match, each news item opening its link. */
@RunWith(RobolectricTestRunner.class)
public class SaishiZhuantiActivityTest {

    @Test
    public void showsTheMatchsNewsEachOpeningItsLink() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-special", SaishiZhuantiActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/event/btb_event_special_list").form.get("event_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("赛事资讯"));
        assertTrue(texts.toString(), texts.contains("联赛第三轮战报"));
        s.clickText("联赛第三轮战报");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("id"));
    }
}
