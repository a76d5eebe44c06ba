package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Searching users of one role: the role's list at once, then a typed name searched from the search icon (an empty one refused). */
@RunWith(RobolectricTestRunner.class)
public class UserSearchActivityTest {

    @Test
    public void listsTheRoleThenSearchesTheTypedName() {
        Screen s = Screen.open("h13-user-search", UserSearchActivity.class, Screen.extras("role", "A"));
        ApiServer.Request first = s.request("api/user/search_list");
        assertEquals("A", first.query.get("role"));
        assertEquals("1", first.query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("培训机构", "浪花游泳俱乐部")));
        s.click("photo_search");
        assertEquals("内容不能为空", Screen.toast());
        s.type("search", "浪花");
        s.click("photo_search");
        s.driver.run(1500);
        assertEquals(2, s.requests("api/user/search_list").size());
        assertEquals("浪花", s.request("api/user/search_list").query.get("search"));
    }

    /** A new search that matches no one empties the list: the last search's results are not shown for it. */
    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        Screen s = Screen.open("h13-user-search", UserSearchActivity.class, Screen.extras("role", "A"));
        assertTrue(s.texts().toString(), s.texts().contains("浪花游泳俱乐部"));
        s.answerFrom("h2-user-search-none");
        s.type("search", "无此人");
        s.click("photo_search");
        assertEquals("无此人", s.request("api/user/search_list").query.get("search"));
        s.driver.run(1500);
        assertTrue(s.texts().toString(), !s.texts().contains("浪花游泳俱乐部"));
    }

    /** A load-more that brings no rows gives its page back: the next load-more asks for that page again. */
    @Test
    public void aLoadMoreAfterAnEmptyPageAsksThatPageAgain() {
        Screen s = Screen.open("h13-user-search", UserSearchActivity.class, Screen.extras("role", "A"));
        assertTrue(s.texts().toString(), s.texts().contains("浪花游泳俱乐部"));
        s.answerFrom("h2-user-search-none");
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("refresh_user_list");
        refresh.autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/user/search_list").query.get("page"));
        refresh.autoLoadmore();
        s.driver.run(1500);
        assertEquals(2, s.requests("api/user/search_list").size());
        assertEquals("2", s.request("api/user/search_list").query.get("page"));
    }
}
