package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A college's net courses, opened from the college's "more" link with its id: the banner and the courses, each opening its video page. */
@RunWith(RobolectricTestRunner.class)
public class YxCourseLatelyActivityTest {

    @Test
    public void listsTheCollegesCoursesEachOpeningItsVideo() {
        Screen.login("1", "1");
        Screen s = Screen.open("college-courses", YxCourseLatelyActivity.class, Screen.extras("id", "501"));
        assertEquals("501", s.request("api/college/college_net_course_more").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("浙江体育职业学院的网课"));
        assertTrue(s.texts().contains("田径专项训练"));
        assertTrue(s.texts().contains("视频"));
        s.clickText("体育单招文化课");
        assertEquals(NetCourseVideoActivity.class, s.top().getClass());
        assertEquals("43", s.request("api/NetCourse/course_hour_list").form.get("course_id"));
    }
}
