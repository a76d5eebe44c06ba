package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.focuslink.FocusLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** All categories (FocusLink's cate_type, opened on the link's category): the server's three groups as grids of named entries under the page's back and title; an entry opens its link, back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class MoreClassifiledActivityTest {

    private static Screen openOnCategory3() {
        Screen s = Screen.open("app1-categories", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "cate_type", "3", "");
        // the entries' pictures are fetched before the grids are filled
        s.driver.run(6000);
        assertEquals(MoreClassifiledActivity.class, s.top().getClass());
        return s;
    }

    @Test
    public void showsEachGroupsEntriesAndAnEntryOpensItsLink() {
        Screen s = openOnCategory3();
        // the link's category is the one asked for
        assertEquals("3", AppDriver.api().requests().stream().filter(r -> r.route.equals("api/index/cate_type")).reduce((a, b) -> b).get().query.get("cate"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("教育一", "教育二", "高校一", "高校二", "服务一", "服务二")));

        // the last entry of the third grid, reached as a finger scrolls down to it
        s.touch("服务二");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("2", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void backClosesThePage() {
        Screen s = openOnCategory3();
        s.seen("全部分类"); // the server's page title
        MoreClassifiledActivity page = (MoreClassifiledActivity) s.top();
        s.click("back");
        assertTrue(page.isFinishing());
    }
}
