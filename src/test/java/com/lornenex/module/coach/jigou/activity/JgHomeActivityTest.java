package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.registerpage.JiGouRegisterStep2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The organisations' home (a link's jigou_index): its entries, filters, courses and dynamics; the search box, an entry and a course each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class JgHomeActivityTest {

    @Test
    public void showsTheHomeAndOpensSearchAnEntryAndACourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-home", JgHomeActivity.class, null);
        assertEquals("1", s.request("api/jigou2/jigou_index").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("搜索机构", "全部类别", "智能排序", "找机构", "课程动态",
                "成人蛙泳速成", "少儿自由泳", "今天的蛙泳课很顺利")));
        s.clickText("搜索机构");
        assertEquals(JgSachJgActivity.class, s.top().getClass());
        s.top().finish();

        s.clickText("找机构");
        assertEquals(JgNewSeachListActivity.class, s.top().getClass());
        s.top().finish();

        s.click("btnRegister");
        assertEquals(JiGouRegisterStep2Activity.class, s.top().getClass());
        s.top().finish();

        Rows.click(s, "少儿自由泳");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }

    /** A single-picture course whose picture list came empty is still listed (binding it crashed the page). */
    @Test
    public void aCourseWithNoPictureIsStillListed() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-home-nopic", JgHomeActivity.class, null);
        s.seen("成人蛙泳速成");
    }

    @Test
    public void theBarsShareHandsThePanelTheHomesShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-home", JgHomeActivity.class, null);
        s.clickTitleRight();
        // The share panel (ShareSDK's, a stand-in here) is handed the home's share data.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("share not available: panel \"机构\""));
        s.seen("机构");
    }
}
