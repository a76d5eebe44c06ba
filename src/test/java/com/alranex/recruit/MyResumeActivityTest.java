/*
 * Checks how the resume screen depends on the login's second value. With 1 it lists the positions
 * applied to and the positions collected, and its manager button opens the user's own experiences.
 * With 2 it requests the received resumes and a resume search, and its manager button opens
 * position management. The starting tab can be chosen through the currentTab extra.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import com.alranex.recruit.ui.activity.LeavingMessageActivity;
import com.alranex.recruit.ui.activity.MyResumeActivity;
import com.alranex.recruit.ui.activity.RecruitListMangerActivity;
import com.alranex.recruit.ui.activity.UserManagerActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My resumes: a job seeker sees the positions applied to and manages the experiences; an organisation gets the received resumes and position management. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {

    @Test
    public void aJobSeekerSeesTheDeliveredPositions() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-my-resume", MyResumeActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("已投简历"));
        assertTrue(texts.contains("已收藏"));
        assertTrue(texts.contains("游泳教练"));
        assertTrue(texts.contains("写留言"));
        assertEquals("1", s.request("api/recruit/recruit_deliver_position_list").form.get("page"));
        assertEquals("个人经历管理", s.text("tvManager"));

        // viewMessageClick is the tap area for 写留言 in row 0; it hands that delivery's id and
        // position id to the message screen.
        s.click(s.row("rvlist", 0), "viewMessageClick");
        assertEquals(LeavingMessageActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("deliver_id"));
        assertEquals("12", s.top().getIntent().getStringExtra("position_id"));
    }

    @Test
    public void managementOpensTheExperiencesOfTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-my-resume", MyResumeActivity.class, null);
        s.click("tvManager");
        assertEquals(UserManagerActivity.class, s.top().getClass());
        // With a job seeker login, touid is the user's own id, 7.
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void anOrganisationGetsTheReceivedResumesAndPositionManagement() {
        Screen.login("7", "2");
        Screen s = Screen.open("recruit-my-resume", MyResumeActivity.class, null);
        assertTrue(s.texts().contains("已收藏简历"));
        assertEquals("岗位管理", s.text("tvManager"));
        // No form field of these two requests is checked here.
        s.request("api/recruit/recruit_deliver_resume_list");
        s.request("api/recruit/recruit_resume_search");
        s.click("tvManager");
        assertEquals(RecruitListMangerActivity.class, s.top().getClass());
    }

    @Test
    public void theSecondTabListsTheCollectedPositions() {
        Screen.login("7", "1");
        android.os.Bundle extras = new android.os.Bundle();
        // currentTab 1 opens on the collected tab, so its list is the one requested at page 1.
        extras.putInt("currentTab", 1);
        Screen s = Screen.open("recruit-my-resume", MyResumeActivity.class, extras);
        assertEquals("1", s.request("api/recruit/recruit_collection_position_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("篮球助教"));
        assertTrue(s.texts().contains("飞跃篮球"));
        for (String t : List.of("已投简历", "已收藏")) s.seen(t);
        s.clickText("已投简历");
        assertTrue(s.texts().toString(), s.texts().contains("游泳教练"));
        // Once 已投简历 is selected again, the first tab's title must not be drawn in plain white.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tabLayout")).getTitleView(0).getCurrentTextColor());
    }
}
