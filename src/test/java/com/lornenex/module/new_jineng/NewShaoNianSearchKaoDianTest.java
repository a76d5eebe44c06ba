/*
 * Each test logs in as uid 7, opens NewShaoNianSearchKaoDian and waits for a site name before
 * reading api/kaodian/jigou_list. The first test sorts the list and opens a site. The second opens
 * the page twice with different item extras and reads each opening's first request. Between the
 * two openings, it closes the Compose setup and starts it again, as the teardown and the setup do
 * around whole tests.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** Skill-level exam sites: the server's sites from page 1 under its title; a sort picked from the server's options asks again, a site opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianSearchKaoDianTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        // The list's spinner keeps running, so frames are drawn only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        // Lets frames run freely again after the test.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listsSitesSortsAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-kaodian", NewShaoNianSearchKaoDian.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("杭州游泳考点"));
        assertEquals("1", s.request("api/kaodian/jigou_list").form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        // 1.2km is a site's distance, and the last two texts are the category and sort headings.
        assertTrue(texts.toString(), texts.containsAll(List.of("技能等级考点", "杭州游泳考点", "1.2km", "西湖田径考点", "全部类别", "智能排序")));
        ComposeNodes.tap(s, "智能排序");
        s.clickText("确定");
        // Confirming without moving the picker sends sort 2 in a new request.
        assertEquals("2", s.request("api/kaodian/jigou_list").form.get("sort"));
        ComposeNodes.tap(s, "杭州游泳考点");
        // Turns the intent the tap started into the activity now on top.
        s.driver.followStarts();
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        // The site's id, 61, reaches the exam list as special_id.
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    /** Opened for one type of site, the first list asks for that type; opened with "Y", for public sites. */
    @Test
    public void theFirstListAsksForTheTypeOrPublicFlagItWasOpenedWith() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-kaodian", NewShaoNianSearchKaoDian.class, Screen.extras("item", "游泳"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("杭州游泳考点"));
        // A sport name is sent as item.
        assertEquals("游泳", s.request("api/kaodian/jigou_list").form.get("item"));
        ComposeNodes.close();
        // Resets Compose, so the second screen does not find the first screen's nodes.
        ComposeNodes.freshFrames();
        Screen p = Screen.open("shaonian-kaodian", NewShaoNianSearchKaoDian.class, Screen.extras("item", "Y"));
        Await.until(p, () -> ComposeNodes.texts(p).contains("杭州游泳考点"));
        // The value Y is sent as is_public instead.
        assertEquals("Y", p.request("api/kaodian/jigou_list").form.get("is_public"));
    }
}
