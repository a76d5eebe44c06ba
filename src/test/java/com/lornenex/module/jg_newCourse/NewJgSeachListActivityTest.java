package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.Await;
import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Training venues: the server's venues with their distance, stars and pictures (a venue without them shows
 * none), each opening the venue's space; the project filter and the typed search ask the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJgSeachListActivityTest {

    @Test
    public void listsTheVenuesAndFiltersThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-venue-list", NewJgSeachListActivity.class, null);
        Await.until(s, () -> s.texts().contains("飞跃篮球场"));
        assertEquals("1", s.request("api/CxcyXljd/jgxlycd_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("距离1.2km"));
        assertTrue(s.texts().contains("距离最近"));
        s.clickText("全部类别");
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertEquals("游泳", s.request("api/CxcyXljd/jgxlycd_list").form.get("item"));
        s.type("tvSeach", "浪花");
        s.pressKey("tvSeach");
        assertEquals("浪花", s.request("api/CxcyXljd/jgxlycd_list").form.get("search"));
        s.clickText("浪花游泳馆");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-venue-list", NewJgSeachListActivity.class, null);
        Await.until(s, () -> s.texts().contains("飞跃篮球场"));
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"找场馆\""));
    }

    /** A venue rated four and a half stars is listed (reading its stars crashed the list). */
    @Test
    public void aVenueWithHalfAStarIsListed() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-venue-list-halfstar", NewJgSeachListActivity.class, null);
        Await.until(s, () -> s.texts().contains("浪花游泳馆"));
        assertTrue(s.texts().toString(), s.texts().contains("浪花游泳馆"));
    }
}
