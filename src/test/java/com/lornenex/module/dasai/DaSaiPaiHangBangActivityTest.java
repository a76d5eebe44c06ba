package com.lornenex.module.dasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

/** Competition charts: the server's groups become tabs, the first group's ranking is listed; another tab and a search from the keyboard ask again for that group and text from page 1, the delete icon asks again with no text; share and back. */
@RunWith(RobolectricTestRunner.class)
public class DaSaiPaiHangBangActivityTest {

    @Test
    public void listsTheFirstGroupsRankingAndSearchesTheSelectedGroup() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-charts", DaSaiPaiHangBangActivity.class, null);
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("张教练"));
        assertTrue(texts.contains("128"));
        assertEquals("g1", s.request("api/SkillCompetition/the_charts_list").form.get("group_type_id"));
        ((TabLayout) s.driver.view("tabType")).getTabAt(1).select();
        s.driver.run(1500);
        assertEquals("g2", s.request("api/SkillCompetition/the_charts_list").form.get("group_type_id"));
        s.driver.view("edNumber").requestFocus();
        s.type("edNumber", "李");
        s.pressKey("edNumber");
        Map<String, String> sent = s.request("api/SkillCompetition/the_charts_list").form;
        assertEquals("李", sent.get("search_content"));
        assertEquals("g2", sent.get("group_type_id"));
        assertEquals("1", sent.get("page"));
        s.click("ivShanChu");
        assertEquals("", s.textNow("edNumber"));
        assertEquals("", s.request("api/SkillCompetition/the_charts_list").form.get("search_content"));

        s.click("imgShare");
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").stream().anyMatch(l -> l.msg.contains("技能大赛排行榜")));
        Activity charts = s.top();
        s.click("imgBack");
        assertTrue(charts.isFinishing());
    }

    /** As a link (FocusLink's app_skill_works_charts_list) opens it: one tab row over the header, and the list takes the page below it as a finger swipes the header away. */
    @Test
    public void aLinkOpensTheChartsWithOneTabRowAndWholeRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-charts-two", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "app_skill_works_charts_list", "", "");
        s.driver.run(3000);
        assertEquals(DaSaiPaiHangBangActivity.class, s.top().getClass());
        // the pinned tab row stays hidden while the header's own tabs show
        assertTrue("pinned tab row shows over the header", !s.driver.view("lyTabs").isShown());
        s.seen("学员组");
        s.seen("张教练");
        android.view.View second = s.swipedTo("李教练");
        s.swipeUp("rv");
        android.view.View list = s.driver.view("rv");
        android.view.View row = second;
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        Screen.within(row, list);
    }

    /** A refusal of the charts' head without a message still ends the loading dialog. */
    @Test
    public void aRefusalWithoutAMessageEndsTheLoadingDialog() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-charts-refused-silently", DaSaiPaiHangBangActivity.class, null);
        s.request("api/SkillCompetition/the_charts_list_top");
        s.driver.run(1500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
