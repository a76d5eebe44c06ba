/*
 * Exercises the topic search used while picking: it types into tvSearch, presses the keyboard key
 * and checks the topic_search_list request, the paging and the result. A picked topic is not
 * returned as an activity result but posted on the default EventBus. So the test registers a
 * Picked subscriber around the tap and expects the screen to finish on its own.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.model.TopicDatas;
import com.lornenex.run.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching topics while picking one: the typed words sent on the search key, the server's topics shown, a tapped topic handed back on the bus and the screen closed. */
@RunWith(RobolectricTestRunner.class)
public class CoachTopicSearchActivityTest {

    /** Stands where the dynamic editor listens for the picked topic. */
    public static class Picked {
        /**
         * Holds the last TopicDatas posted while registered, and stays null if none is posted.
         */
        TopicDatas topic;

        @Subscribe
        public void on(TopicDatas picked) {
            topic = picked;
        }
    }

    @Test
    public void searchesTopicsAndHandsBackTheTappedOne() {
        Screen.login("7", "1");
        Picked picked = new Picked();
        Screen s = Screen.open("coach-topic-search", CoachTopicSearchActivity.class, null);
        // Registered before the tap so the posted topic reaches on().
        EventBus.getDefault().register(picked);
        s.type("tvSearch", "游泳");
        s.pressKey("tvSearch");
        assertEquals("游泳", s.request("api/CoachCourse/topic_search_list").form.get("name"));
        assertTrue(s.texts().toString(), s.texts().contains("夏季游泳"));
        assertTrue(s.texts().contains("游泳技巧"));
        Rows.click(s, "游泳技巧");
        // Unregistering before the asserts keeps the default bus from holding this subscriber into
        // later tests.
        EventBus.getDefault().unregister(picked);
        assertEquals("12", picked.topic.getHuati_id());
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void cancelClosesTheSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-search", CoachTopicSearchActivity.class, null);
        android.app.Activity page = s.top();
        s.clickTitleRight();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewSearchAfterMoreWasLoadedAsksThe1stPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-search", CoachTopicSearchActivity.class, null);
        s.type("tvSearch", "游泳");
        s.pressKey("tvSearch");
        // Swiping the result list up loads more, which asks for page 2.
        s.swipeUp("rvList");
        assertEquals("2", s.request("api/CoachCourse/topic_search_list").form.get("page"));
        s.type("tvSearch", "篮球");
        s.pressKey("tvSearch");
        assertEquals("篮球", s.request("api/CoachCourse/topic_search_list").form.get("name"));
        // request() returns the latest request to an endpoint (page 2 above, page 1 here), so a
        // new word must reset paging to 1.
        assertEquals("1", s.request("api/CoachCourse/topic_search_list").form.get("page"));
    }
}
