package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An institution's space (opened from its manifest entry): the server's profile, its courses and teachers; a course opens its own link; the courses' more opens the institution's course list. */
@RunWith(RobolectricTestRunner.class)
public class JigouSpaceActivityTest {

    @Test
    public void showsTheSpaceAndOpensACourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("jigou-space", JigouSpaceActivity.class, null);
        Await.until(s, () -> s.texts().contains("张教练"));
        assertEquals("7", s.request("api/space/index_new").query.get("uid"));
        for (String words : java.util.List.of("西湖游泳馆", "浏览量:1200", "5星机构", "4.7分", "游泳", "每周六",
                "机构课程", "少儿游泳课", "十节课", "成人游泳课", "师资力量", "张教练")) s.seen(words);
        View courses = s.driver.view("add_parent").findViewWithTag("product_list");
        s.touch("少儿游泳课");
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        assertEquals("41", s.top().getIntent().getStringExtra("activity_id"));
        s.top().finish();

        View more = Screen.withText(courses, "更多");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        s.tap(more, "the courses' 更多");
        assertEquals(CourseDetailActivity.class, s.top().getClass());
        assertEquals("10027", s.top().getIntent().getStringExtra("touid"));
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    /** The courses' 更多 opens the institution's course list under its title, the list at once under the bar: the pull header stays shut. */
    @Test
    public void theCourseListShowsItsTitleAndNoOpenPullHeader() {
        Screen.login("7", "1");
        Screen s = Screen.open("jigou-space", JigouSpaceActivity.class, null);
        Await.until(s, () -> s.texts().contains("张教练"));
        View more = Screen.withText(s.driver.view("add_parent").findViewWithTag("product_list"), "更多");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        s.tap(more, "the courses' 更多");
        assertEquals(CourseDetailActivity.class, s.top().getClass());
        Screen.readable((android.widget.TextView) s.seen("全部课程"), "title");
        s.seen("少儿游泳课");
        assertEquals(0, s.driver.view("refresh_ll_headerview").getHeight());
    }

    /** Opened for an institution, that institution's space is asked for. */
    @Test
    public void asksForTheInstitutionItIsOpenedFor() {
        Screen.login("7", "1");
        Screen s = Screen.open("jigou-space", JigouSpaceActivity.class, Screen.extras("touid", "10031"));
        assertEquals("10031", s.request("api/space/index_new").query.get("to_uid"));
    }

    /** Back in front, the page reloads and still shows its courses and teachers. */
    @Test
    public void aReloadStillShowsCoursesAndTeachers() {
        Screen.login("7", "1");
        Screen s = Screen.open("jigou-space", JigouSpaceActivity.class, null);
        Await.until(s, () -> s.texts().contains("张教练"));
        ((JigouSpaceActivity) s.top()).loadPage(); // what onStart runs when the screen comes back
        Await.until(s, () -> s.requests("api/space/index_new").size() == 2);
        s.driver.run(1500);
        for (String words : java.util.List.of("少儿游泳课", "成人游泳课", "张教练")) s.seen(words);
    }
}
