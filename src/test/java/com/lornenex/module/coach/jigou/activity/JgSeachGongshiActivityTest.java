package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publicly listed organisations (the banner of finding organisations): the public organisations under their banner ad, a search from the keyboard's search key; an organisation opens its space. */
@RunWith(RobolectricTestRunner.class)
public class JgSeachGongshiActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsThePublicOrganisationsUnderTheBannerSearchesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public", JgSeachGongshiActivity.class, null);
        Await.until(s, () -> s.texts().contains("浪花游泳俱乐部"));
        assertEquals("Y", s.request("api/jigou2/jigou_list").form.get("is_public"));
        assertEquals(View.GONE, s.driver.view("nodata").getVisibility());
        s.seenView("xbanner");
        s.seen("浪花游泳俱乐部");
        s.seen("游泳考级");

        s.type("tvSeach", "飞鱼");
        s.pressKey("tvSeach");
        assertEquals("飞鱼", s.request("api/jigou2/jigou_list").form.get("search"));

        s.clickText("浪花游泳俱乐部");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("15", s.top().getIntent().getStringExtra("id"));
    }
}
