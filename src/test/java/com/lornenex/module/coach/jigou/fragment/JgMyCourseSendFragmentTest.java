package com.lornenex.module.coach.jigou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.jigou.activity.JgMyCourseActivity;
import com.lornenex.module.coach.jigou.activity.JgMyCourseSendDetailActivity;
import com.lornenex.module.coach.jigou.activity.JgMyMoneyActivity;
import com.lornenex.module.coach.newCourse.CourseJlLuActivity;
import com.lornenex.module.coach.newCourse.CourseNewScanActivity;
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A coach's published courses (the 发布的课程 tab of my courses): the header with the sign-up QR code
 * and income, each course with its students; a course without an action shows only its picture. A
 * student opens their lesson records, a course (by its words) its page, 查看详情 its students, the QR code its full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JgMyCourseSendFragmentTest {

    @Test
    public void listsTheCoursesWithTheirStudentsAndOpensEach() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-mycourse-send", JgMyCourseActivity.class, Screen.extras("is_fabu_status", "1"));
        assertTrue(s.requests("api/JgCourse/jg_coach_course_information_list").stream().anyMatch(r -> "1".equals(r.form.get("source"))));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("发布的课程", "已购课程", "李教练", "扫码报名我的课程", "学员 2",
                "成人蛙泳速成", "每周六上午", "报名中", "王小明", "138****0001", "赵小红")));
        View course = Rows.showing(s, "成人蛙泳速成");
        View placeholder = ((ViewGroup) course.getParent()).getChildAt(0);
        assertEquals(View.GONE, placeholder.findViewById(R.id.layout_context).getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.ImgNoData).getVisibility());

        s.seen("成人蛙泳速成");
        s.clickText("成人蛙泳速成");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
        s.top().finish();

        s.clickText("王小明");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        Intent records = s.top().getIntent();
        assertEquals("21", records.getStringExtra("course_id"));
        assertEquals("51", records.getStringExtra("content_id"));
        assertEquals("41", records.getStringExtra("xy_uid"));
        s.top().finish();

        s.clickText("查看详情");
        assertEquals(JgMyCourseSendDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
        s.top().finish();

        s.clickText("我的收入");
        assertEquals(JgMyMoneyActivity.class, s.top().getClass());
        s.top().finish();

        s.click("imgScan");
        assertEquals(CourseNewScanActivity.class, s.top().getClass());
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("李教练", "扫码报名我的课程")));
    }

    /** The header's QR opens its page: a title bar with back over the coach, and the code large enough to scan. */
    @Test
    public void theQrCodePageShowsALargeCodeUnderItsTitleBar() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-mycourse-send", JgMyCourseActivity.class, Screen.extras("is_fabu_status", "1"));
        s.click("imgScan");
        android.app.Activity page = s.top();
        assertEquals(CourseNewScanActivity.class, page.getClass());
        View bar = s.seenView("titleBar");
        View code = s.seenView("imgScan");
        Screen.above(bar, code);
        assertTrue("the code is " + code.getWidth() + "x" + code.getHeight() + " px", code.getWidth() >= 160 && code.getHeight() >= 160);
        s.tap(((com.lornenex.baselib.widget.bar.TitleBar) bar).getLeftView(), "back");
        assertTrue(page.isFinishing());
    }
}
