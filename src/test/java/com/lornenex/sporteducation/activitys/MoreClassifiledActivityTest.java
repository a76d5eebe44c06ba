package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.focuslink.FocusLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** All categories (FocusLink's cate_type, opened on the link's category): the server's three groups as grids of named entries; an entry opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MoreClassifiledActivityTest {

    @Test
    public void showsEachGroupsEntriesAndAnEntryOpensItsLink() {
        AppDriver driver = new AppDriver(Screen.data("app1-categories"));
        FocusLink.handleAction(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "cate_type", "3", "");
        driver.followStarts();
        // the entries' pictures are fetched before the grids are filled
        driver.run(6000);
        assertEquals(MoreClassifiledActivity.class, driver.top().getClass());
        // the link's category is the one asked for
        assertEquals("3", AppDriver.api().requests().stream().filter(r -> r.route.equals("api/index/cate_type")).reduce((a, b) -> b).get().query.get("cate"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("教育一", "教育二", "高校一", "高校二", "服务一", "服务二")));

        GridView univ = (GridView) driver.view("all_class_UNIVSport");
        univ.performItemClick(univ.getChildAt(1), 1, 1);
        driver.run(500);
        assertEquals(NewsDetailActivity2.class, driver.top().getClass());
        assertEquals("2", driver.top().getIntent().getStringExtra("arc_id"));
    }
}
