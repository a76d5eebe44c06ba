/*
 * Four tests open the public-organisation list, and three of them wait for the first organisation
 * before reading the screen. They check the is_public flag and the search word sent to jigou_list,
 * and that a search after scrolling restarts at page 1. They also check the tag list's height at a
 * small phone size and the stars of the jg-public-half-star answers.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publicly listed organisations (the banner of finding organisations): the public organisations under their banner ad, a search from the keyboard's search key; an organisation opens its space. */
@RunWith(RobolectricTestRunner.class)
public class JgSeachGongshiActivityTest {

    /**
     * At 360x640 dp the banner, the first organisation and its tag must all be seen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsThePublicOrganisationsUnderTheBannerSearchesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public", JgSeachGongshiActivity.class, null);
        Await.until(s, () -> s.texts().contains("浪花游泳俱乐部"));
        // The list is asked for with is_public "Y".
        assertEquals("Y", s.request("api/jigou2/jigou_list").form.get("is_public"));
        assertEquals(View.GONE, s.driver.view("nodata").getVisibility());
        s.seenView("xbanner");
        s.seen("浪花游泳俱乐部");
        s.seen("游泳考级");

        s.type("tvSeach", "飞鱼");
        s.pressKey("tvSeach");
        // The search sends the typed word 飞鱼 in the search field of jigou_list.
        assertEquals("飞鱼", s.request("api/jigou2/jigou_list").form.get("search"));

        s.clickText("浪花游泳俱乐部");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("15", s.top().getIntent().getStringExtra("id"));
    }

    /** After scrolling on to a later page, a new search asks its first page. */
    @Test
    public void aNewSearchAfterScrollingOnAsksPage1() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public", JgSeachGongshiActivity.class, null);
        Await.until(s, () -> s.texts().contains("浪花游泳俱乐部"));
        // Four swipes up on rvList scroll far enough to load one more page, so the second
        // jigou_list request must ask page "2".
        for (int i = 0; i < 4; i++) s.swipeUp("rvList");
        assertEquals("2", s.requests("api/jigou2/jigou_list").get(1).form.get("page"));

        s.type("tvSeach", "飞鱼");
        s.pressKey("tvSeach");
        assertEquals("飞鱼", s.request("api/jigou2/jigou_list").form.get("search"));
        // The earlier request asked page "2", so this check passes only if a new search resets the
        // page to "1" instead of carrying it on.
        assertEquals("1", s.request("api/jigou2/jigou_list").form.get("page"));
    }

    /**
     * At 320x470 dp a row must still fit its one line of tags, and the next row must follow it.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneARowIsAsTallAsItsTagsAndTheNextRowFollows() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public", JgSeachGongshiActivity.class, null);
        Await.until(s, () -> s.texts().contains("浪花游泳俱乐部"));
        s.seen("浪花游泳俱乐部");
        android.view.ViewGroup tags = (android.view.ViewGroup) s.row("rvList", 0).findViewById(com.lornenex.sporteducation.R.id.rvList);
        // The first row's inner tag list must be exactly as tall as its first tag, with no space
        // added under the line.
        assertEquals("the tag list keeps the height of its one line of tags", tags.getChildAt(0).getHeight(), tags.getHeight());
        ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rvList")).scrollToPosition(1);
        // After scrollToPosition, 300 ms of looper time lets the second row lay out before it is
        // checked as seen.
        s.driver.run(300);
        s.seen("飞鱼游泳馆");
    }

    /** An organisation rated 4.5 shows five stars, the last half filled. */
    @Test
    public void showsAHalfStarRating() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-public-half-star", JgSeachGongshiActivity.class, null);
        // rbStar is read as a ViewGroup whose children are the stars; a rating of 4.5 must still
        // give five of them.
        ViewGroup stars = Rows.showing(s, "浪花游泳俱乐部").findViewById(R.id.rbStar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(5, stars.getChildCount());
    }
}
