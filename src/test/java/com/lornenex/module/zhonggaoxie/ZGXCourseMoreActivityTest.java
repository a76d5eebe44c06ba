/*
 * Checks the golf course list. The course request must carry the logged-in uid, the course types
 * must show as tabs with their courses, and tapping a course must ask to start ZGXHomeActivity.
 * Two further tests check that nothing is thrown on the test thread when the reply has no course
 * types, and when a search that finds nothing empties the list. Compose frames are reset before
 * each test and Compose is closed after it.
 */
package com.lornenex.module.zhonggaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.AppDriver;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The golf course list: the server's course types as tabs and its courses; a course opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZGXCourseMoreActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsTheCoursesAndACourseOpensItsLink() {
        // The first login argument comes back as the request's uid, checked below.
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-more", ZGXCourseMoreActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("挥杆入门"));
        assertEquals("7", s.request("api/GolfBall/golf_sy_new_course_list").form.get("uid"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("全部课程", "入门", "挥杆入门", "12课时")));

        ComposeNodes.tap(s, "挥杆入门");
        // The start is read from the app's queued intents rather than from top(), because the tap
        // only queues it and nothing here follows the start.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ZGXHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReplyWithoutCourseTypesDoesNotCrash() {
        List<Throwable> crashes = new java.util.ArrayList<>();
        // Collects crashes rather than letting the first one end the test; the handler is cleared
        // again in the finally block.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Screen.login("7", "1");
            Screen s = Screen.open("zgx-more-none", ZGXCourseMoreActivity.class, null);
            s.driver.run(1500);
            assertEquals("1", s.request("api/GolfBall/golf_sy_new_course_list").form.get("page"));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void aSearchWithNoResultsEmptiesTheListWithoutACrash() {
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Screen.login("7", "1");
            Screen s = Screen.open("zgx-more", ZGXCourseMoreActivity.class, null);
            Await.until(s, () -> ComposeNodes.texts(s).contains("挥杆入门"));
            // Answers switch to the empty set before typing, so the search's reply holds no
            // courses.
            s.answerFrom("zgx-more-none");
            ComposeNodes.type(s, "棒球");
            ComposeNodes.imeAction(s);
            assertEquals("棒球", s.request("api/GolfBall/golf_sy_new_course_list").form.get("course_name"));
            // Waits for the old course to disappear, because the empty reply is applied some time
            // after the request is seen.
            Await.until(s, () -> !ComposeNodes.texts(s).contains("挥杆入门"));
            assertTrue(ComposeNodes.texts(s).toString(), !ComposeNodes.texts(s).contains("挥杆入门"));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
