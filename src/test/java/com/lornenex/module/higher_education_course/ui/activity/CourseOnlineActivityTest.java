/*
 * Each test logs in as user 7 and opens CourseOnlineActivity on the higher-course-online answer
 * set. The first tab's bought courses are shown as soon as the screen opens. The other tabs load
 * after their title is clicked, so those tests wait with Await.until for a text from that tab's
 * answer before checking the request it sent. Each list request carries the user's id, as uid or,
 * for comments, as to_uid.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * My net courses: the bought courses on the first tab and the viewed ones on the last, each as the server lists
 * them; the learning record lists the courses learned, a course unfolding its lessons' progress; the comments tab
 * lists the comments with the teacher's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseOnlineActivityTest {

    @Test
    public void listsTheBoughtCourses() {
        Screen.login("7", "1");
        Screen s = Screen.open("higher-course-online", CourseOnlineActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("田径专项训练"));
        assertTrue(texts.contains("运动生理学"));
        assertEquals("7", s.request("api/NetCourse/course_order_record_list").form.get("uid"));
    }

    @Test
    public void theLastTabListsTheViewedCourses() {
        Screen.login("7", "1");
        Screen s = Screen.open("higher-course-online", CourseOnlineActivity.class, null);
        // All four tab titles must be seen. 浏览 is the fourth, index 3, which is why
        // getTitleView(3) is the selected title checked next.
        for (String t : List.of("购买", "学习记录", "评论", "浏览")) s.seen(t);
        s.clickText("浏览");
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tabLayout")).getTitleView(3).getCurrentTextColor());
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("篮球战术"));
        assertTrue(texts.contains("运动营养"));
        assertEquals("7", s.request("api/NetCourse/course_view_record_list").form.get("uid"));
    }

    @Test
    public void theRecordTabUnfoldsACourseAndTheCommentsTabShowsTheReplies() {
        Screen.login("7", "1");
        Screen s = Screen.open("higher-course-online", CourseOnlineActivity.class, null);
        s.clickText("学习记录");
        Await.until(s, () -> s.texts().contains("已学习30分钟"));
        assertEquals("7", s.request("api/user/net_course_learning_record_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("未学习"));
        // Clicking the course's progress text unfolds it to show its lesson 起跑技术. swipedTo then
        // scrolls until the lesson showing 20% comes into view.
        s.clickText("已学习30分钟");
        assertTrue(s.texts().toString(), s.texts().contains("起跑技术"));
        s.swipedTo("20%");
        s.clickText("评论");
        Await.until(s, () -> s.texts().contains("内容实用"));
        assertEquals("7", s.request("api/NetCourse/course_comment_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("回复：感谢支持"));
    }

    /** A load-more of the comments that fails is asked again for the same page, so its comments are not skipped. */
    @Test
    public void aFailedLoadMoreOfCommentsAsksTheSamePageAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("higher-course-online", CourseOnlineActivity.class, null);
        s.clickText("评论");
        Await.until(s, () -> s.texts().contains("内容实用"));
        // The loop climbs from the comment's text view through its parents to the
        // SmartRefreshLayout holding the comments, because that layout is not found by an id.
        android.view.View list = s.seen("内容实用");
        while (!(list instanceof SmartRefreshLayout)) list = (android.view.View) list.getParent();
        SmartRefreshLayout comments = (SmartRefreshLayout) list;
        // With a null answer set the next comments request fails, and that failed load-more must
        // still have asked for page 2.
        s.answerFrom(null);
        comments.autoLoadmore();
        Await.until(s, () -> !s.requests("api/NetCourse/course_comment_list").isEmpty());
        assertEquals("2", s.request("api/NetCourse/course_comment_list").form.get("page"));
        // The driver runs so that the failure is handled before the answers are restored. The
        // retry must ask page 2 again; a page counter that had stepped on before the answer came
        // would ask 3.
        s.driver.run(1500);
        s.answerFrom("higher-course-online");
        comments.autoLoadmore();
        Await.until(s, () -> !s.requests("api/NetCourse/course_comment_list").isEmpty());
        assertEquals("2", s.request("api/NetCourse/course_comment_list").form.get("page"));
    }
}
