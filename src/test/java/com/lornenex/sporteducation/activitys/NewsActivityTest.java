/*
 * Robolectric tests that drive NewsActivity through the Screen helper and then check the requests
 * it sent to api/arc/index, the texts it shows and the activity it starts or finishes. Each test
 * opens its own screen, so none depends on another's state.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.android.material.tabs.TabLayout;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news centre: the recommended articles first, another category per tab, an article opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void listsTheRecommendedArticlesAndOpensOne() {
        Screen s = Screen.open("h13-news", NewsActivity.class, null);
        // The first load asks for type 0 and page 1; the coach tab later asks for type 2 of the
        // same endpoint.
        assertEquals("0", s.request("api/arc/index").query.get("type"));
        assertEquals("1", s.request("api/arc/index").query.get("page"));
        s.seen("全国青少年田径赛开幕");
        assertTrue(s.texts().contains("体育局"));
        s.touch("游泳教练员培训班招生");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void theCoachTabLoadsItsCategory() {
        Screen s = Screen.open("h13-news", NewsActivity.class, null);
        // Tab 1 is read from the TabLayout and tapped through its own view, as a finger would.
        TabLayout.Tab coach = ((TabLayout) s.driver.view("tabindictor")).getTabAt(1);
        s.tap(coach.view, String.valueOf(coach.getText()));
        assertEquals("2", s.request("api/arc/index").query.get("type"));
    }

    @Test
    public void theBackIconCloses() {
        Screen s = Screen.open("h13-news", NewsActivity.class, null);
        android.app.Activity news = s.top();
        s.click("course_bar_back");
        assertTrue(news.isFinishing());
    }
}
