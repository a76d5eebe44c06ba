/*
 * Opens the VIP levels screen for coach 9 under three stub answers: a non-member with a level
 * rule, a member, and no level rule. Each test reads the screen's texts and checks the header,
 * card or level rows that answer produces. The share test reads log tag OnekeyShare to see the
 * share title handed on.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A coach's VIP levels, opened by a link with the coach's id: the server's levels under a header for a coach who is not a member yet, or under the member's card. */
@RunWith(RobolectricTestRunner.class)
public class CoachVIPInfoShowActivityTest {

    @Test
    public void showsTheLevelsUnderTheUpgradeHeader() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip-info", CoachVIPInfoShowActivity.class, Screen.extras("touid", "9"));
        // The touid extra goes out as the form field to_uid.
        assertEquals("9", s.request("api/CoachCourse/coach_vip_member_list").form.get("to_uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("会员权益"));
        // The progress line pairs the current points with the gap to the next level: 120 now plus
        // 80 more gives 200 for V2.
        assertTrue(texts.contains("当前积分 120，距V2还差80"));
        assertTrue(texts.contains("去升级"));
        assertTrue(texts.contains("V1 教练"));
        // A level's benefits are joined by a newline into one text, not shown as separate views.
        assertTrue(texts.contains("空间展示\n课程发布"));
        // swipedTo reaches the V2 row by scrolling the list.
        s.swipedTo("V2 教练");
    }

    @Test
    public void aMemberSeesTheirCardAboveTheLevels() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip-info-member", CoachVIPInfoShowActivity.class, Screen.extras("touid", "9"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("超过90%的教练"));
        assertTrue(texts.contains("认证项目: 游泳"));
        assertTrue(texts.contains("No.1024"));
        assertTrue(texts.contains("V3 教练"));
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip-info", CoachVIPInfoShowActivity.class, Screen.extras("touid", "9"));
        s.clickTitleRight();
        // The share call is checked through its log output, which must contain the title in
        // quotes.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"教练会员权益\""));
    }

    @Test
    public void withoutALevelRuleTheLevelsShowWithNoHeader() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-vip-info-no-rule", CoachVIPInfoShowActivity.class, Screen.extras("touid", "9"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("V1 教练"));
        assertTrue(texts.contains("会员权益"));
    }
}
