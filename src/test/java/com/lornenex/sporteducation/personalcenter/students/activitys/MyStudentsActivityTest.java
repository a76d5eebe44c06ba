/*
 * Exercises a coach's student list, opened with uid 7 both in the login and in the extras. It
 * checks the first requests and the rows shown, and that the more button asks for page 2 after
 * page 1. It checks that two rapid more-clicks add a page only once. It checks that touching a
 * current student opens the web screen with the row's value as its url extra.
 */
package com.lornenex.sporteducation.personalcenter.students.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** A coach's students: current and all students from the server, more current ones on demand, a current student opening their action with their uid. */
@RunWith(RobolectricTestRunner.class)
public class MyStudentsActivityTest {

    @Test
    public void showsCurrentAndAllStudentsAndMoreAsksTheNextPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-my-students", MyStudentsActivity.class, Screen.extras("uid", "7"));
        assertTrue(s.texts().toString(), s.texts().contains("王小明"));
        assertTrue(s.texts().contains("王小红"));
        assertTrue(s.texts().contains("2026-06-30"));
        assertEquals("7", s.request("api/user/my_student").query.get("uid"));

        // Page 1 is requested on open, so after one click the my_now_student requests must be
        // exactly page 1 then page 2. A repeated or skipped page fails the list comparison.
        s.click("tv_more");
        List<String> pages = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/user/my_now_student")) pages.add(r.query.get("page"));
        assertEquals(List.of("1", "2"), pages);
    }

    /** On a slow network the more button's handler runs twice before the first answer is handled. */
    @Test
    public void moreTappedAgainBeforeTheAnswerAddsThatPageOnce() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-my-students", MyStudentsActivity.class, Screen.extras("uid", "7"));
        // onViewClicked is called directly, twice, so both calls run before driver.run(1500) lets
        // the server's answers be handled.
        MyStudentsActivity screen = (MyStudentsActivity) s.top();
        screen.onViewClicked();
        screen.onViewClicked();
        s.driver.run(1500);
        // Two cells means the extra page's students were added once; appending the same page twice
        // would raise this count.
        assertEquals(2, ((GridView) s.driver.view("grid_view")).getAdapter().getCount());
    }

    @Test
    public void aCurrentStudentOpensTheirActionWithTheirUid() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-my-students", MyStudentsActivity.class, Screen.extras("uid", "7"));
        GridView grid = (GridView) s.driver.view("grid_view");
        s.touch(grid.getChildAt(0), "student 0");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // The asserted url value comes from the canned first student, so it changes if that data
        // does.
        assertEquals("9", s.top().getIntent().getStringExtra("url"));
    }
}
