/*
 * Every test opens FindOrgActivity through open(), with Role "A" and an int Type of 1. The tests
 * check the find_list request and rows and where a tapped row leads. They also check the
 * empty-search toast and the extras handed to SearchResultAllShenfenActivity, the bar's place
 * above the list at a phone size, and paging on the results screen.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornenex.run.Screen;

import android.view.View;
import android.app.Activity;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding training organisations (a home entry): the server's list of the role, one opening its link; a typed name searched on the results screen. */
@RunWith(RobolectricTestRunner.class)
public class FindOrgActivityTest {

    /** Opened as FocusLink's find_list action opens it for role A. */
    private static Screen open() {
        android.os.Bundle extras = Screen.extras("Role", "A");
        // Type goes in as an int, and the results screen reads it back as an int extra (1 in
        // aTypedNameIsSearched).
        extras.putInt("Type", 1);
        return Screen.open("h13-find-org", FindOrgActivity.class, extras);
    }

    @Test
    public void listsTheOrganisationsAndOpensOne() {
        Screen s = open();
        // The Role extra "A" reaches the server as the role query parameter.
        assertEquals("A", s.request("api/user/find_list").query.get("role"));
        for (String words : java.util.List.of("培训机构", "浪花游泳俱乐部")) s.seen(words);
        s.touch("浪花游泳俱乐部");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        // A tapped organisation opens NewsDetailActivity2 with that row's arc_id from the reply,
        // 95 for 浪花游泳俱乐部.
        assertEquals("95", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aTypedNameIsSearched() {
        Screen s = open();
        // search_ima is tapped first so that the search field and its 搜索 button are the ones used;
        // 搜索 with no text gives only a toast.
        s.click("search_ima");
        s.clickText("搜索");
        assertEquals("内容不能为空", Screen.toast());
        s.type("find_bar_search", "浪花");
        s.clickText("搜索");
        Intent search = s.top().getIntent();
        // The results screen gets the Role ("A") and Type (1) of this screen plus the typed words
        // ("浪花").
        assertEquals(SearchResultAllShenfenActivity.class, s.top().getClass());
        assertEquals("A", search.getStringExtra("role"));
        assertEquals("浪花", search.getStringExtra("search"));
        assertEquals(1, search.getIntExtra("type", 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneTheBarIsAtTheTopAndBackCloses() {
        Screen s = open();
        View list = s.driver.view("listView");
        Screen.above(s.seenView("back"), list);
        Screen.above(s.seenView("txt_title"), list);
        assertEquals("培训机构", s.text("txt_title"));
        Screen.above(s.seen("搜索"), list);
        s.seen("浪花游泳俱乐部");
        Activity screen = s.top();
        s.click("back");
        assertTrue(screen.isFinishing());
    }

    /** On the results screen, a load-more that brings no rows gives its page back: the next one asks for that page again. */
    @Test
    public void aLoadMoreAfterAnEmptyPageAsksThatPageAgain() {
        Screen s = open();
        // The replies are switched before the search so that the results screen's first page holds
        // 浪花游泳俱乐部.
        s.answerFrom("h13-user-search");
        s.click("search_ima");
        s.type("find_bar_search", "浪花");
        s.clickText("搜索");
        assertEquals(SearchResultAllShenfenActivity.class, s.top().getClass());
        s.seen("浪花游泳俱乐部");
        // Each load-more from here on gets an empty page.
        s.answerFrom("h2-user-search-none");
        s.swipeUp("listview");
        // The first swipe asks for page 2 after the first page.
        assertEquals("2", s.request("api/user/search_list").query.get("page"));
        s.swipeUp("listview");
        // The second swipe makes a second search_list request, and page 2 is what is asked again
        // rather than page 3.
        assertEquals(2, s.requests("api/user/search_list").size());
        assertEquals("2", s.request("api/user/search_list").query.get("page"));
    }
}
