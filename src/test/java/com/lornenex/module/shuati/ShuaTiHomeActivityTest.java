/*
 * Checks the question-practice home. Chapters from the chapter list become tabs, and each tab asks
 * for its knowledge points with its chapter's type_id. A point opens its detail page, and the
 * course strip sizes each name to its words. A drag at the list's foot asks for page 2, a refusal
 * from the server is shown, and after a recreate every chapter still loads and refreshes. Each
 * test logs in and opens the home with typeid 5, then reads request form fields by route through
 * ApiServer.Request.
 */
package com.lornenex.module.shuati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import com.lornenex.module.Await;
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
        // Point requests are made per chapter, so the type_ids collected from them must include
        // both chapter ids, 11 and 12.
        for (ApiServer.Request r : s.requests("api/OnlineQuestion/knowledge_ponit_list")) types.add(r.form.get("type_id"));
        assertTrue(types.toString(), types.contains("11") && types.contains("12"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("刷题练习"));
        assertTrue(texts.toString(), texts.contains("裁判规则"));
        assertTrue(texts.toString(), texts.contains("自由泳要领"));
        // The first point row must open ShuaTiDetailActivity with that point's url and a type of
        // 3.
        s.clickRow("list_content", 0);
        assertEquals(ShuaTiDetailActivity.class, s.top().getClass());
        assertEquals("https://example.org/q/31", s.top().getIntent().getStringExtra("url"));
        assertEquals("3", s.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void theCourseStripShowsWholeNamesAndTheListLoadsMore() {
        Screen.login("7", "1");
        Screen s = Screen.open("shuati-home", ShuaTiHomeActivity.class, Screen.extras("typeid", "5"));
        for (String name : List.of("基础知识", "裁判规则")) {
            TextView t = (TextView) Screen.withText(s.seenView("rvCourseType"), name);
            // the name's box is as wide as its words, not pinned to the 48dp icon's width (which cuts 基础知识 to 基础知 in a phone's font)
            int words = (int) Math.ceil(android.text.Layout.getDesiredWidth(name, t.getPaint()));
            // The text area, meaning the width less both total paddings, must equal the measured
            // width of the words rounded up. A box pinned narrower than the words would fail this
            // check.
            assertEquals(name + " has room for its words", words, t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
            Screen.within(t, s.seenView("rvCourseType"));
        }
        android.view.View refresh = s.seenView("sl");
        Screen.within(s.seenView("list_content"), refresh);
        // a finger drags the list's page up from its foot, to load more
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        // The drag runs down the refresh layout's centre line, from 5 px above its bottom to 5 px
        // below its top.
        float x = at[0] + refresh.getWidth() / 2f, from = at[1] + refresh.getHeight() - 5, to = at[1] + 5;
        Screen.fingerRests();
        long t = android.os.SystemClock.uptimeMillis();
        refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 20 ms apart cover the distance in equal tenths. The up event at 220 ms ends
        // the gesture 20 ms after the last move.
        for (int i = 1; i <= 10; i++) refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
        s.driver.run(1500);
        // Page 2 in the newest request shows that the drag loaded more rather than refreshing.
        assertEquals("2", s.request("api/OnlineQuestion/knowledge_ponit_list").form.get("page"));
    }

    @Test
    public void aChapterWhosePointsAskFirstShowsTheServersQuestion() {
        Screen.login("7", "1");
        // This scenario's point answers ask the user first, and the screen must show the server's
        // message.
        Screen s = Screen.open("shuati-home-8888", ShuaTiHomeActivity.class, Screen.extras("typeid", "5"));
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("请先开通刷题会员"));
    }

    @Test
    public void afterTurningTheScreenEachChapterStillLoadsAndRefreshes() {
        Screen.login("7", "1");
        Screen s = Screen.open("shuati-home", ShuaTiHomeActivity.class, Screen.extras("typeid", "5"));
        s.answerFrom("shuati-home");
        // recreate rebuilds the activity. Await.until then waits until at least two point requests
        // have been made before reading them.
        s.top().recreate();
        Await.until(s, () -> s.requests("api/OnlineQuestion/knowledge_ponit_list").size() >= 2);
        s.driver.run(1500);
        List<String> types = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/OnlineQuestion/knowledge_ponit_list")) types.add(r.form.get("type_id"));
        // No empty type_id is allowed, so every rebuilt tab must still know its chapter's id.
        assertTrue(types.toString(), types.contains("11") && types.contains("12") && !types.contains(""));
        s.answerFrom("shuati-home");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) s.driver.view("sl")).autoRefresh();
        s.driver.run(1500);
        // autoRefresh on the rebuilt screen must ask again from page 1.
        assertEquals("1", s.request("api/OnlineQuestion/knowledge_ponit_list").form.get("page"));
    }
}
