/*
 * Drives SearchResultActivity under Robolectric through the Screen helper. Each test opens it with
 * the extra search=游泳, then checks the request sent to api/index/search_result, which sections
 * show or stay hidden, and what a tap starts. A new search is made by setting the SearchView's
 * query with submit true. The driver then runs 1500 ms so the reply lands before any view is read.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SearchView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search results: each kind the server found in its own section (kinds not found hidden), an article opening its detail, a section's "more" row opening its link, and a new search asking again. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void showsTheKindsFoundAndOpensAnArticle() {
        Screen s = Screen.open("h13-search", SearchResultActivity.class, Screen.extras("search", "游泳"));
        // The opening extra is what reaches the server as its search parameter.
        assertEquals("游泳", s.request("api/index/search_result").query.get("search"));
        for (String words : java.util.List.of("培训机构", "浪花游泳俱乐部", "资讯", "游泳比赛通知")) s.seen(words);
        // With this answer only the kinds seen above show, and the coach and school sections stay
        // GONE.
        assertEquals(View.GONE, s.driver.view("coach").getVisibility());
        assertEquals(View.GONE, s.driver.view("school").getVisibility());
        s.touch("游泳比赛通知");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        // The tapped article's id reaches the detail screen as arc_id.
        assertEquals("88", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aNewSearchAsksTheServerAgain() {
        Screen s = Screen.open("h13-search", SearchResultActivity.class, Screen.extras("search", "游泳"));
        SearchView box = (SearchView) s.seenView("search");
        // Submit true fires the query listener just as the keyboard's search key would.
        box.setQuery("田径", true);
        s.driver.run(1500);
        // Two requests means the opening search plus exactly one for the new query, with no
        // repeat.
        assertEquals(2, s.requests("api/index/search_result").size());
        // request() gives the newest call, so this reads the second search's term.
        assertEquals("田径", s.request("api/index/search_result").query.get("search"));
    }

    @Test
    public void aSectionsMoreRowOpensItsLink() {
        Screen s = Screen.open("h13-search", SearchResultActivity.class, Screen.extras("search", "游泳"));
        for (String words : java.util.List.of("培训机构", "查看全部机构", "共1条")) s.seen(words);
        s.clickText("查看全部机构");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://www.search.example/jigou", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aSectionsMoreRowOpensItsLinkWhenNoNewsIsFound() {
        // With an answer that has no news, the institution section's more row must still open its
        // own link.
        Screen s = Screen.open("h4-search-no-news", SearchResultActivity.class, Screen.extras("search", "游泳"));
        s.clickText("查看全部机构");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://www.search.example/jigou", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aNewSearchWithoutNewsHidesTheLastSearchsNews() {
        Screen s = Screen.open("h13-search", SearchResultActivity.class, Screen.extras("search", "游泳"));
        s.seen("游泳比赛通知");
        // The answer set is switched before submitting, so the new query gets the reply without
        // news.
        s.answerFrom("h4-search-no-news");
        ((SearchView) s.seenView("search")).setQuery("游泳馆", true);
        // The request is already sent when submit returns; only its reply needs the driver run
        // below.
        assertEquals("游泳馆", s.request("api/index/search_result").query.get("search"));
        s.driver.run(1500);
        // The news section from the first search must be hidden, not left showing the old
        // articles.
        assertEquals(View.GONE, s.driver.view("news").getVisibility());
    }
}
