/*
 * Opens NewHotTuiActivity with an actionId and a title, checks what the first request sent and
 * what is listed, then loads a second page and opens an item. A second test recreates the activity
 * and checks that the list is not doubled.
 */
package com.lornenex.sporteducation.home_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityActivity;
import com.lornenex.sporteducation.home_pager.new_hot_tui.NewHotTuiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Hot recommendations: the server's items of the asked kind under the given title, paged, each opening its link. */
@RunWith(RobolectricTestRunner.class)
public class NewHotTuiActivityTest {

    @Test
    public void listsTheKindsItemsPagesOnAndAnItemOpensItsLink() {
        Screen.login("7", "1");
        // actionId "3" is sent as the request's type, and the signed-in uid "7" as uid.
        Screen s = Screen.open("hot-tui", NewHotTuiActivity.class, Screen.extras("actionId", "3", "strTitle", "热门推荐"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("热门推荐", "2026年等级公示", "青少年游泳夏令营")));
        ApiServer.Request r = s.request("api/index/hot_coming");
        assertEquals("3", r.form.get("type"));
        assertEquals("7", r.form.get("uid"));

        ((SmartRefreshLayout) s.driver.view("refresh_new_hot_list")).autoLoadmore();
        s.driver.run(1500);
        List<String> pages = new ArrayList<>();
        for (ApiServer.Request each : s.requests("api/index/hot_coming")) pages.add(each.form.get("page"));
        // The pages are read from every hot_coming request in order, so "1" then "2" proves
        // load-more asked for the next page.
        assertEquals(List.of("1", "2"), pages);

        s.clickRow("rv_new_hot_lsit", 0);
        assertEquals(GradePublicityActivity.class, s.top().getClass());
    }

    /** The screen turns: the first page is listed once, not again beside the one from before the turn. */
    @Test
    public void afterTurningTheScreenTheFirstPageIsListedOnce() {
        Screen.login("7", "1");
        Screen s = Screen.open("hot-tui", NewHotTuiActivity.class, Screen.extras("actionId", "3", "strTitle", "热门推荐"));
        int onePage = ((RecyclerView) s.driver.view("rv_new_hot_lsit")).getAdapter().getItemCount();
        s.top().recreate();
        s.driver.run(1500);
        // Two requests mean the recreated screen asked for page one again; an unchanged item count
        // means it replaced the old rows instead of adding to them.
        assertEquals(2, s.requests("api/index/hot_coming").size());
        assertEquals(onePage, ((RecyclerView) s.driver.view("rv_new_hot_lsit")).getAdapter().getItemCount());
    }
}
