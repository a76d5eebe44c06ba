/*
 * Tests drive the course search screen through Screen against the "higher-course" answers, then
 * read back the course_list_5_0 requests it sent. Opening the screen sends the first request, so
 * the search is the second. The load-more test relies on the search text being taken when the
 * search key is pressed, not read from the field at each later page.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Searching net courses: the courses of the source it was opened for, asked again from the first page with the typed text; cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class HigherEducationCourseSearchActivityTest {

    @Test
    public void theSearchKeyAsksTheFirstPageWithTheTextForTheSource() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseSearchActivity.class, Screen.extras("source", "0"));
        List<String> texts = s.texts();
        // The opening list must already show this course, so the first request was answered before
        // the search starts.
        assertTrue(texts.toString(), texts.contains("田径专项训练"));
        EditText field = (EditText) s.driver.view("etSearchText");
        field.setText("生理");
        s.pressKey("etSearchText");
        List<ApiServer.Request> sent = s.requests("api/NetCourse/course_list_5_0");
        // One request from opening plus one from the search key, so index 1 is the search.
        assertEquals(2, sent.size());
        assertEquals("生理", sent.get(1).form.get("search_content"));
        // A new search starts again at page 1, whatever page the opening list had reached.
        assertEquals("1", sent.get(1).form.get("page"));
        // The source extra handed in at opening goes with the search too.
        assertEquals("0", sent.get(1).form.get("source"));
    }

    /** Text typed but not searched yet does not change the next page of the search already shown. */
    @Test
    public void loadingMoreKeepsTheSearchShownUntilTheNewOneIsSent() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseSearchActivity.class, Screen.extras("source", "0"));
        EditText field = (EditText) s.driver.view("etSearchText");
        field.setText("生理");
        s.pressKey("etSearchText");
        // Retyped after the search and never sent, so the load-more below must still carry "生理".
        field.setText("篮球");
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoLoadmore();
        // Polls up to 20 times, running the driver 500 ms each time, and stops early once the
        // third request appears.
        for (int i = 0; i < 20 && s.requests("api/NetCourse/course_list_5_0").size() < 3; i++) s.driver.run(500);
        List<ApiServer.Request> sent = s.requests("api/NetCourse/course_list_5_0");
        assertEquals(3, sent.size());
        // Three requests in all (opening, search, load-more); the load-more asks page 2, following
        // the search's page 1.
        assertEquals("2", sent.get(2).form.get("page"));
        assertEquals("生理", sent.get(2).form.get("search_content"));
    }

    @Test
    public void cancelClosesTheSearch() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseSearchActivity.class, Screen.extras("source", "0"));
        s.clickText("取消");
        // isFinishing turns true as soon as finish() is called, so the test need not wait for the
        // activity to be destroyed.
        assertTrue(s.top().isFinishing());
    }
}
