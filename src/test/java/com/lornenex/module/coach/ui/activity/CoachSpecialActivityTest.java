/*
 * Checks the coaches' special page for user 7: the course-list request, its sections and filters,
 * and where its taps lead. swipedTo scrolls to each text before it is checked or tapped. A sort
 * choice is followed by counting course-list requests, and the last one's form is read.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The coaches' special page: the server's sports, newest courses, filters and course list; a sport opens its classification, a sort asks the list again, a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachSpecialActivityTest {

    @Test
    public void showsTheSectionsAndOpensASportAndACourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-special", CoachSpecialActivity.class, null);
        // The first course list is page 1.
        assertEquals("1", s.request("api/coach2/coach_course_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("教练专题"));
        assertTrue(texts.contains("更多"));
        assertTrue(texts.contains("暑期游泳集训"));
        s.swipedTo("全国");
        s.swipedTo("智能排序");
        // Choosing 智能排序 and confirming sends a second course-list request, whose tag_2 is 0.
        s.clickText("智能排序");
        s.clickText("确定");
        assertEquals(2, s.requests("api/coach2/coach_course_list").size());
        assertEquals("0", s.request("api/coach2/coach_course_list").form.get("tag_2"));

        s.swipedTo("少儿游泳入门");
        s.swipedTo("篮球体验课");
        // A course row opens its detail with id 32.
        Rows.click(s, "篮球体验课");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
        // The detail is finished so that the sport 游泳 can be tapped on this page; the
        // classification screen gets the sport's name as the ITEM extra.
        s.top().finish();
        s.swipedTo("游泳");
        s.clickText("游泳");
        assertEquals(CoachClassificationActivity.class, s.top().getClass());
        assertEquals("游泳", s.top().getIntent().getStringExtra("ITEM"));
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-special", CoachSpecialActivity.class, null);
        s.clickTitleRight();
        // The page title 教练专题 appears quoted in the share log.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"教练专题\""));
    }
}
