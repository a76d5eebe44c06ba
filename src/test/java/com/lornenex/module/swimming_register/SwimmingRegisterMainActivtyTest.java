/*
 * Runs SwimmingRegisterMainActivty for exam site 21 as logged-in user 7, each test under its own
 * named set. The site's details come from baoming_detail, which is sent with kaodian_id and uid.
 * 立即报名 sends baoming_verify and lists who may be signed up, and picking a row starts
 * OrtherProjectApplyActivity for that person. The scores tab loads public_list_detail, and a score
 * opens its sign-up's videos. The title bar's right button shares the site.
 */
package com.lornenex.module.swimming_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import com.lornenex.module.swimming_register.ui.activity.OrtherProjectApplyActivity;
import com.lornenex.module.swimming_register.ui.activity.SwimmingRegisterMainActivty;
import com.lornenex.module.Await;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Swimming grade sign-up: the exam site's details and its steps for the user; 立即报名 checks who may sign up, and the person picked is signed up at that site; the scores tab lists the site's published scores. */
@RunWith(RobolectricTestRunner.class)
public class SwimmingRegisterMainActivtyTest {

    @Test
    public void confirmingSignsUpThePickedPersonAtTheSite() {
        Screen.login("7", "1");
        // The kaodianId extra "21" is what later goes out as kaodian_id on each request checked
        // here.
        Screen s = Screen.open("swim-register", SwimmingRegisterMainActivty.class, Screen.extras("kaodianId", "21"));
        Await.until(s, () -> s.texts().contains("市游泳馆考点"));
        assertEquals("21", s.request("api/grade/baoming_detail").form.get("kaodian_id"));
        assertEquals("7", s.request("api/grade/baoming_detail").form.get("uid"));
        List<String> texts = s.texts();
        s.seen("市游泳馆考点");
        s.seen("机构：浪花俱乐部");
        s.seen("开始报名");
        s.seen("考试");

        s.seen("立即报名");
        s.clickText("立即报名");
        // The people who may be signed up are listed only once the baoming_verify answer has come
        // back.
        Await.until(s, () -> s.texts().contains("王小明"));
        assertEquals("21", s.request("api/grade/baoming_verify").form.get("kaodian_id"));
        s.seen("王小明");
        s.seen("为其他人报名");
        // Picking the first row starts the apply form for that person.
        s.clickRow("rvList", 0);
        assertEquals(OrtherProjectApplyActivity.class, s.top().getClass());
        // The uid passed on is the picked person's 31, not the login's 7. The site id,
        // athletes_identity 2 and the title go along with it.
        assertEquals("31", s.top().getIntent().getStringExtra("uid"));
        assertEquals("21", s.top().getIntent().getStringExtra("kaodianId"));
        assertEquals("2", s.top().getIntent().getStringExtra("athletes_identity"));
        assertEquals("游泳考级报名", s.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void theScoresTabListsTheSitesScores() {
        Screen.login("7", "1");
        // This set carries the scores, and 测评成绩 is the third of the three tabs.
        Screen s = Screen.open("swim-register-scores", SwimmingRegisterMainActivty.class, Screen.extras("kaodianId", "21"));
        for (String t : List.of("考生报名", "考级介绍", "测评成绩")) s.seen(t);
        s.clickText("测评成绩");
        // The selected tab's title colour must differ from white, so the chosen 测评成绩 stays
        // readable.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tabLayout")).getTitleView(2).getCurrentTextColor());
        assertEquals("21", s.request("api/grade/public_list_detail").form.get("kaodian_id"));
        // swipedTo scrolls until each name and score is on screen.
        for (String w : List.of("张小明", "92", "李小红", "85")) s.swipedTo(w);
        s.swipedTo("92");
        // Tapping score 92 opens PerformanceVideoListActivity for its sign-up, passed as
        // baoming_id 55.
        s.clickText("92");
        assertEquals(PerformanceVideoListActivity.class, s.top().getClass());
        assertEquals("55", s.top().getIntent().getStringExtra("baoming_id"));
    }

    @Test
    public void theBarsShareHandsOnTheSitesShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("swim-register", SwimmingRegisterMainActivty.class, Screen.extras("kaodianId", "21"));
        Await.until(s, () -> s.texts().contains("市游泳馆考点"));
        // The right title button starts the share, which is checked through the OnekeyShare log
        // tag holding the quoted title.
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"游泳考级报名\""));
    }

    @Test
    public void aPublishedScoreListShowsItsNotice() {
        Screen.login("7", "1");
        // In this set the score list is published, so its rows carry the 成绩公示中 notice.
        Screen s = Screen.open("swim-register-public", SwimmingRegisterMainActivty.class, Screen.extras("kaodianId", "21"));
        s.clickText("测评成绩");
        s.swipedTo("张小明");
        s.seen("成绩公示中");
    }

    @Test
    public void aSignInTimeWithoutItsIntroShowsTheTimeAlone() {
        Screen.login("7", "1");
        Screen s = Screen.open("swim-register-signin", SwimmingRegisterMainActivty.class, Screen.extras("kaodianId", "21"));
        Await.until(s, () -> s.texts().contains("市游泳馆考点"));
        // The sign-in time comes with no intro text, so tvSignTimeTip holds only the time.
        assertEquals("07-01 08:30", s.text("tvSignTimeTip"));
    }
}
