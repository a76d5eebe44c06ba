package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A net course organisation, opened from its link with its id: the organisation's profile and its courses with
 * their count (a course opens its video page); the comments tab lists what learners wrote; the teachers tab lists
 * its teachers, each opening the teacher's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseOrgIntroduceActivityTest {

    @Test
    public void showsTheOrganisationByItsTabs() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-org", CourseOrgIntroduceActivity.class, Screen.extras("jigouid", "12"));
        Await.until(s, () -> s.texts().contains("运动生理学"));
        assertEquals("12", s.request("api/NetCourse/jigou_detail").form.get("jigou_id"));
        assertEquals("12", s.request("api/NetCourse/course_list_5_0").form.get("course_jigou"));
        assertTrue(s.texts().toString(), s.texts().contains("华体网校"));
        assertTrue(s.texts().contains("专注体育网课十年"));
        assertTrue(s.texts().contains("田径专项训练"));
        assertEquals("2", s.text("tvCourseNum"));
        s.clickText("田径专项训练");
        assertEquals(NetCourseVideoActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        s.clickText("评价");
        Await.until(s, () -> s.texts().contains("讲得很清楚"));
        assertEquals("12", s.request("api/NetCourse/course_comment_list").form.get("course_jigou"));
        s.swipedTo("内容实用");
        s.clickText("讲师");
        Await.until(s, () -> s.texts().contains("国家一级教练"));
        assertEquals("12", s.request("api/NetCourse/teacher_list").form.get("jigou_id"));
        s.swipedTo("王教授");
        s.clickText("王教授");
        assertEquals(CourseTeacherIntroduceActivity.class, s.top().getClass());
        assertEquals("8", s.top().getIntent().getStringExtra("mCourseTeacherid"));
    }

    /** The screen turns: its three pages are there once each, not again beside the ones from before the turn. */
    @Test
    public void afterTurningTheScreenItsPagesAreThereOnce() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-org", CourseOrgIntroduceActivity.class, Screen.extras("jigouid", "12"));
        Await.until(s, () -> s.texts().contains("运动生理学"));
        s.top().recreate();
        s.driver.run(1500);
        Await.until(s, () -> s.texts().contains("运动生理学"));
        assertEquals(3, ((android.view.ViewGroup) s.driver.view("vpPages")).getChildCount());
    }
}
