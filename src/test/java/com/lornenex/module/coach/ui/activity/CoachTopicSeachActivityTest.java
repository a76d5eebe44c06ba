package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Topic search: a typed word sent by the keyboard's search key, and the found topics shown under the search box. */
@RunWith(RobolectricTestRunner.class)
public class CoachTopicSeachActivityTest {

    @Test
    public void searchesTheTypedWordFromTheKeyboard() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-search", CoachTopicSeachActivity.class, Screen.extras("seach", ""));
        s.type("searchEdit", "游泳");
        s.pressKey("searchEdit");
        ApiServer.Request sent = s.request("api/coach2/huati_list");
        assertEquals("游泳", sent.form.get("huati_name"));
        assertEquals("1", sent.form.get("source"));
        s.seen("暑期游泳打卡");
        Screen.above(s.seenView("searchEdit"), s.driver.view("resultList"));
    }
}
