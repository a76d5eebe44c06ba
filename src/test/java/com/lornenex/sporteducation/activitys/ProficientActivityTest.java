/*
 * Robolectric tests that drive ProficientActivity against canned expert-list replies. They reach
 * RecommendSearchActivity through its search icon, hand that screen's result back by hand, and
 * check the expert_list requests that follow. The search round trip keeps a fixed order: start the
 * search, submit the query so the search screen finishes, take the list's pending request, then
 * deliver the search's result code and intent to the list.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SearchView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The experts list from the home's link: the server's experts; a search word from the search screen reloads the list for it; an expert opens their space. */
@RunWith(RobolectricTestRunner.class)
public class ProficientActivityTest {

    @Test
    public void searchesAndOpensAnExpert() {
        Screen.login("7", "1");
        Screen s = Screen.open("expert-list", ProficientActivity.class, null);
        Await.until(s, () -> s.texts().contains("刘老师"));
        assertEquals("1", s.request("api/user/expert_list").query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("专家列表", "王教授", "游泳 ...", "刘老师")));

        Activity list = s.top();
        s.click("proficient_search");
        assertEquals(RecommendSearchActivity.class, s.top().getClass());
        Activity search = s.top();
        ((SearchView) s.seenView("search")).setQuery("游泳", true);
        assertTrue(search.isFinishing());
        // The shadow keeps the intent the list started for a result; receiveResult replays it with
        // what the search screen set, so the list's onActivityResult runs.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // A second expert_list request shows the search reloaded the list; request returns the
        // latest one, so its key is the searched word.
        Await.until(s, () -> s.requests("api/user/expert_list").size() == 2);
        s.driver.run(3000); // the answer's rows replace the first page's
        assertEquals("游泳", s.request("api/user/expert_list").query.get("key"));

        s.clickText("王教授");
        assertEquals(ProficentSpaceActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
        assertEquals("21", s.top().getIntent().getStringExtra("touid"));
    }

    /** A search made after pulling up more pages starts again from the first page of the searched experts. */
    @Test
    public void aSearchAfterMorePagesAsksTheFirstPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("expert-list", ProficientActivity.class, null);
        Await.until(s, () -> s.texts().contains("刘老师"));
        // Pulling up the refresh view asks for page 2, which the next lines read from the latest
        // request.
        s.swipeUp("proficent_main_xrefresh");
        Await.until(s, () -> s.requests("api/user/expert_list").size() == 2);
        assertEquals("2", s.request("api/user/expert_list").query.get("page"));

        Activity list = s.top();
        s.click("proficient_search");
        Activity search = s.top();
        ((SearchView) s.seenView("search")).setQuery("游泳", true);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Await.until(s, () -> s.requests("api/user/expert_list").size() == 3);
        assertEquals("游泳", s.request("api/user/expert_list").query.get("key"));
        // Page 1 shows the search starts paging over instead of going on from page 2.
        assertEquals("1", s.request("api/user/expert_list").query.get("page"));
    }
}
