/*
 * Each test logs in as uid 7 with role 1, opens TuiJianCourseActivity with the extra type 3, and
 * then checks either the form the page posted to api/NetCourse/course_list_5_0 or what the screen
 * shows. The tests share no state, because each one builds its own Screen. Most tests call
 * driver.run(1500) before their checks, so the page's load has been handled before the request or
 * the texts are read.
 */
package com.lornenex.module.netCourseNewPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Recommended courses: the courses of the given source from page 1, under the title of the server's top banner; an institution picked from its list narrows them, the list's backdrop closes it. */
@RunWith(RobolectricTestRunner.class)
public class TuiJianCourseActivityTest {

    @Test
    public void listsTheSourcesCoursesUnderTheBannersTitle() {
        Screen.login("7", "1");
        // The extra type 3 is the value the page sends back as course_source.
        Screen s = Screen.open("tuijian-course", TuiJianCourseActivity.class, Screen.extras("type", "3"));
        s.driver.run(1500);
        // request returns the latest call to the endpoint, so right after opening, the page number
        // read here belongs to the first load.
        Map<String, String> sent = s.request("api/NetCourse/course_list_5_0").form;
        assertEquals("3", sent.get("course_source"));
        assertEquals("1", sent.get("page"));
        // The assertion message holds every shown text, so a failure shows what was actually on
        // screen.
        assertTrue(s.texts().toString(), s.texts().contains("少儿游泳启蒙"));
        assertTrue(s.texts().contains("推荐课程"));
    }

    @Test
    public void anInstitutionNarrowsTheCoursesAndTheBackdropCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("tuijian-course", TuiJianCourseActivity.class, Screen.extras("type", "3"));
        s.driver.run(1500);
        s.clickText("院校机构");
        assertTrue(s.texts().toString(), s.texts().contains("上海体育学院"));
        s.clickText("上海体育学院");
        // Picking the institution sends its id 42 as course_jigou in a fresh list request.
        assertEquals("42", s.request("api/NetCourse/course_list_5_0").form.get("course_jigou"));
        // The same text is tapped again and then the filter heading; after that, the list's other
        // institution must no longer be showing.
        s.clickText("上海体育学院");
        s.clickText("院校机构");
        assertTrue(!s.texts().contains("北京体育大学"));
    }

    @Test
    public void aCoursesNameTeacherCountAndPriceReadInItsGridCardWithThePicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("h4-tuijian-course-pic", TuiJianCourseActivity.class, Screen.extras("type", "3"));
        // row is the grid card, and picture is its icon, whose width sets the lower bound for the
        // name and the teacher.
        android.view.View row = s.seenView("llItemClick"), picture = row.findViewById(com.lornenex.sporteducation.R.id.ivCourseIcon);
        for (String words : new String[] {"少儿游泳启蒙", "张教练"}) {
            Screen.within(s.seen(words), row);
            // Each text must be at least half the icon's width; for example, a 201 px icon gives
            // 201 / 2 = 100 px in integer division.
            assertTrue(words + " is " + s.seen(words).getWidth() + " px wide", s.seen(words).getWidth() >= picture.getWidth() / 2);
        }
        android.view.View[] apart = {picture, s.seen("1203人学过"), s.seen("¥39.90"), s.seen("¥59.90")};
        // Every pair is checked once: four views with i < j give six pairs that must not overlap.
        for (int i = 0; i < apart.length; i++) for (int j = i + 1; j < apart.length; j++) Screen.apart(apart[i], apart[j]);
        for (android.view.View v : apart) Screen.within(v, row);
    }

    @Test
    public void pullingUpAtTheListsEndAsksTheNextPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("tuijian-course", TuiJianCourseActivity.class, Screen.extras("type", "3"));
        s.driver.run(1500);
        s.swipeUp("rvList");
        s.driver.run(1500);
        // The latest request, sent after the swipe, must ask for page 2.
        assertEquals("2", s.request("api/NetCourse/course_list_5_0").form.get("page"));
    }

    /** A course whose colour the server sends in a form Android can't read (no "#") still shows, with its member label. */
    @Test
    public void aCourseWithAnUnreadableColourStillShows() {
        Screen.login("7", "1");
        Screen s = Screen.open("tuijian-course-bad-colour", TuiJianCourseActivity.class, Screen.extras("type", "3"));
        // There is no assertion of its own here: finding both texts is the whole check.
        s.seen("少儿游泳启蒙");
        s.seen("会员价");
    }
}
