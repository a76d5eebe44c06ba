/*
 * Checks coach search for user 7: nothing is asked until a key press in the tvSearch box, and then
 * the typed words go out from page 1. The driver runs for a set time after each search or load so
 * that replies arrive before texts and requests are read.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Coach search: the typed name searched from page 1, the found coaches shown, a coach opening its space. */
@RunWith(RobolectricTestRunner.class)
public class CoachSearchActivityTest {

    @Test
    public void searchesTheTypedNameAndOpensAFoundCoach() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-search", CoachSearchActivity.class, null);
        // Opening the screen alone sends no search.
        assertTrue(s.requests("api/coach2/coach_search_result").isEmpty());
        s.type("tvSearch", "李");
        // The key press, not the typing, starts the search; run(3000) lets its reply arrive.
        s.pressKey("tvSearch");
        s.driver.run(3000);
        ApiServer.Request search = s.request("api/coach2/coach_search_result");
        assertEquals("李", search.form.get("search_content"));
        assertEquals("1", search.form.get("page"));
        assertEquals("7", search.form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("李教练"));
        Rows.click(s, "李教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // A found coach opens CoachSpaceNewActivity with its uid as touid, 9 for 李教练.
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void cancelClosesTheSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-search", CoachSearchActivity.class, null);
        android.app.Activity page = s.top();
        // On this screen the bar's right view is the cancel action, and it finishes the activity.
        s.clickTitleRight();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadingMoreAfterTheWordsChangeAsksTheNewWordsFirstPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-search", CoachSearchActivity.class, null);
        s.type("tvSearch", "李");
        s.pressKey("tvSearch");
        s.driver.run(3000);
        // The words change to 王 without a key press, and then more is loaded: the second request
        // must carry 王 and page 1, not page 2 of 李.
        s.type("tvSearch", "王");
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        s.driver.run(1500);
        // Exactly two searches are sent, the first from the key press and the second from the
        // load-more; s.request returns the later one.
        assertEquals(2, s.requests("api/coach2/coach_search_result").size());
        ApiServer.Request more = s.request("api/coach2/coach_search_result");
        assertEquals("王", more.form.get("search_content"));
        assertEquals("1", more.form.get("page"));
    }
}
