package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lornenex.run.AppDriver;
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
    private static AppDriver open() {
        AppDriver driver = new AppDriver(Screen.data("h13-find-org"));
        driver.start(AppDriver.intentFor(FindOrgActivity.class.getName()).putExtra("Type", 1).putExtra("Role", "A").setType("homefind"));
        driver.run(1500);
        return driver;
    }

    @Test
    public void listsTheOrganisationsAndOpensOne() {
        AppDriver driver = open();
        String role = null;
        for (stubs.apiserver.ApiServer.Request r : AppDriver.api().requests()) if (r.route.equals("api/user/find_list")) role = r.query.get("role");
        assertEquals("A", role);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.List.of("培训机构", "浪花游泳俱乐部")));
        ListView list = (ListView) driver.view("listView");
        list.performItemClick(list.getChildAt(1), 1, 0); // the banner header sits at position 0
        driver.run(1500);
        assertEquals(NewsDetailActivity2.class, driver.top().getClass());
        assertEquals("95", driver.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aTypedNameIsSearched() {
        android.os.Bundle extras = Screen.extras("Role", "A");
        extras.putInt("Type", 1);
        Screen s = Screen.open("h13-find-org", FindOrgActivity.class, extras);
        s.click("search_ima");
        s.clickText("搜索");
        assertEquals("内容不能为空", Screen.toast());
        s.type("find_bar_search", "浪花");
        s.clickText("搜索");
        Intent search = s.top().getIntent();
        assertEquals(SearchResultAllShenfenActivity.class, s.top().getClass());
        assertEquals("A", search.getStringExtra("role"));
        assertEquals("浪花", search.getStringExtra("search"));
        assertEquals(1, search.getIntExtra("type", 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneTheBarIsAtTheTopAndBackCloses() {
        android.os.Bundle extras = Screen.extras("Role", "A");
        extras.putInt("Type", 1);
        Screen s = Screen.open("h13-find-org", FindOrgActivity.class, extras);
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
}
