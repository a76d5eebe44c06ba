package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.module.Await;
import com.lornenex.module.swimming_register.ui.activity.OrtherProjectApplyActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Organisations' sign-ups (a link's jigou2_activity_baomimg): trial lessons, assessments and skill
 * exams nationwide, each page its own source; a placeholder row shows only its picture, an ended
 * one its notice; the title bar shares the page shown; signing up for a skill exam opens the application.
 */
@RunWith(RobolectricTestRunner.class)
public class JgNewSpaceBaomingActivityTest {

    @Test
    public void listsEachPagesSignUpsAndSignsUpForAnExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-activity-signup", JgNewSpaceBaomingActivity.class, null);
        assertTrue(s.requests("api/JgCourse/jg_activity_baoming_list").stream().anyMatch(r -> "1".equals(r.form.get("source"))));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("全国", "体验课", "测评现场", "技能等级考试", "暑期游泳考级", "¥200", "报名已结束")));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) s.driver.view("tabs")).getChildAt(0);
        s.tap((View) Screen.withText(tabs, "技能等级考试").getParent(), "技能等级考试");
        assertTrue(s.requests("api/JgCourse/jg_activity_baoming_list").stream().anyMatch(r -> "3".equals(r.form.get("source"))));
        View exams = ((JgNewSpaceBaomingActivity) s.top()).getFragments().get(2).getView();
        View placeholder = ((ViewGroup) exams.findViewById(R.id.rvlist)).getChildAt(0);
        assertEquals(View.GONE, placeholder.findViewById(R.id.layoutContext).getVisibility());
        s.seen("活动报名");
        s.clickTitleRight();
        // The share panel (ShareSDK's, a stand-in here) is handed the page's share data.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"活动报名\""));
        s.tap(Screen.withText(exams, "¥200"), "¥200");
        assertEquals("88", s.request("api/grade/baoming_verify").form.get("kaodian_id"));
        assertEquals(OrtherProjectApplyActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("kaodianId"));
    }

    /** After turning the screen, the pages the pager brings back still ask for their own source. */
    @Test
    public void afterTurningTheScreenEachPageAsksItsOwnSource() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-activity-signup", JgNewSpaceBaomingActivity.class, null);
        s.answerFrom("jg-activity-signup");
        s.top().recreate();
        s.driver.run(1500);
        Await.until(s, () -> s.requests("api/JgCourse/jg_activity_baoming_list").size() >= 2);
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("体验课", "测评现场", "暑期游泳考级")));
        java.util.Set<String> sources = new java.util.HashSet<>();
        s.requests("api/JgCourse/jg_activity_baoming_list").forEach(r -> sources.add(r.form.get("source")));
        assertEquals(java.util.Set.of("1", "2"), sources);
    }
}
