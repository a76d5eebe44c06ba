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
        scrolledTo(s, "讲得很清楚", "内容实用");
        s.clickText("讲师");
        Await.until(s, () -> s.texts().contains("国家一级教练"));
        assertEquals("12", s.request("api/NetCourse/teacher_list").form.get("jigou_id"));
        scrolledTo(s, "国家一级教练", "王教授");
        s.clickText("王教授");
        assertEquals(CourseTeacherIntroduceActivity.class, s.top().getClass());
        assertEquals("8", s.top().getIntent().getStringExtra("mCourseTeacherid"));
    }

    /**
     * The view showing these words in the list that shows the anchor's words, as a finger finds it:
     * the list dragged up (then back down) until a row shows them, then scrolled into view.
     */
    private static android.view.View scrolledTo(Screen s, String anchor, String words) {
        android.view.View list = null;
        for (android.view.View v = s.seen(anchor); v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && (v.canScrollVertically(1) || v.canScrollVertically(-1))) list = v;
        }
        if (list == null) throw new AssertionError(anchor + " is not in a list that scrolls");
        for (int i = 0; i < 24 && Screen.withText(list, words) == null; i++) {
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, low = at[1] + list.getHeight() * 0.8f, high = at[1] + list.getHeight() * 0.2f;
            float from = i < 12 ? low : high, to = i < 12 ? high : low;
            android.view.View root = list.getRootView();
            long t = android.os.SystemClock.uptimeMillis();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int k = 1; k <= 10; k++) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 50, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10, 0));
            }
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, to, 0));
            s.driver.run(300);
        }
        return s.seen(words);
    }
}
