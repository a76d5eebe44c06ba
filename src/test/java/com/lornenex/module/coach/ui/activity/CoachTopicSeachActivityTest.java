/*
 * Runs the topic search screen by typing into searchEdit and pressing the keyboard key, then
 * checks the huati_list request and where the found topics and type tabs are laid out. Layout is
 * checked with Screen.above and Screen.within on views the driver has seen on screen.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
        // A typed search sends source 1. Touching a type tab instead sends that tab's dict_id, 2
        // for the second tab in this answer.
        assertEquals("1", sent.form.get("source"));
        s.seen("暑期游泳打卡");
        Screen.above(s.seenView("searchEdit"), s.driver.view("resultList"));
    }

    @Test
    public void theTypeTabsShowTogetherAndATouchedOneListsItsTopics() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-search", CoachTopicSeachActivity.class, null);
        View swim = s.seen("游泳"), ball = s.seen("篮球"), tabs = s.seenView("recommendList");
        Screen.within(swim, tabs);
        Screen.within(ball, tabs);
        s.touch("篮球");
        assertEquals("2", s.request("api/coach2/huati_list").form.get("dict_id"));
    }
}
