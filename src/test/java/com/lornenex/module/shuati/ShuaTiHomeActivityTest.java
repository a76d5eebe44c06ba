package com.lornenex.module.shuati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Question practice: the subject's chapters become tabs, each tab lists its knowledge points, a point opens its questions. */
@RunWith(RobolectricTestRunner.class)
public class ShuaTiHomeActivityTest {

    @Test
    public void chaptersListTheirPointsAndAPointOpensItsQuestions() {
        Screen.login("7", "1");
        Screen s = Screen.open("shuati-home", ShuaTiHomeActivity.class, Screen.extras("typeid", "5"));
        s.driver.run(1500);
        assertEquals("5", s.request("api/OnlineQuestion/chapter_brush_questions_list").form.get("type_id"));
        List<String> types = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/OnlineQuestion/knowledge_ponit_list")) types.add(r.form.get("type_id"));
        assertTrue(types.toString(), types.contains("11") && types.contains("12"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("刷题练习"));
        assertTrue(texts.toString(), texts.contains("规则"));
        assertTrue(texts.toString(), texts.contains("自由泳要领"));
        s.clickRow("list_content", 0);
        assertEquals(ShuaTiDetailActivity.class, s.top().getClass());
        assertEquals("https://example.org/q/31", s.top().getIntent().getStringExtra("url"));
        assertEquals("3", s.top().getIntent().getStringExtra("type"));
    }
}
