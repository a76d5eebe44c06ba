/*
 * The first test opens the screen directly, waits for the courses and then drives the type picker.
 * The second reaches the screen through FocusLink's app_find action from a plain activity. It
 * checks that the title, the back icon and 分享 can be read on the bar, and that back finishes the
 * screen.
 */
package com.lornenex.module.netCourseNewPage;

import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.baselib.widget.bar.TitleBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The full-screen net course page: the server's new courses and all courses; the course-type picker's confirm asks again for the picked type. */
@RunWith(RobolectricTestRunner.class)
public class NewNetCourseFullActivityTest {

    @Test
    public void showsTheCoursesAndThePickedTypeAsksAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("net-course-full", NewNetCourseFullActivity.class, null);
        // Waits until 田径专项训练 is shown, so the texts below are read after that reply is drawn.
        Await.until(s, () -> s.texts().contains("田径专项训练"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("新课一"));
        assertTrue(texts.contains("新课二"));
        assertTrue(texts.contains("田径专项训练"));
        assertTrue(texts.contains("运动生理学"));
        s.click("btSearchWhereType");
        // No wheel is moved, so confirming sends the entries the picker starts on: t1 and s1.
        s.clickText("确定");
        ApiServer.Request sent = s.request("api/NetCourse/course_list_5_0");
        assertEquals("t1", sent.form.get("course_parent_type"));
        assertEquals("s1", sent.form.get("course_type"));
    }

    @Test
    public void theWhiteBackReadsOnTheBarAndCloses() {
        Screen.login("7", "1");
        // A plain Activity is opened only as the context the link starts from.
        Screen s = Screen.open("net-course-full", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "app_find", "", "");
        s.driver.run(1500);
        // The screen the link started is now on top, and it is kept to check finishing after back.
        android.app.Activity screen = s.top();
        assertEquals(NewNetCourseFullActivity.class, screen.getClass());
        TitleBar bar = (TitleBar) s.driver.view("titleBar");
        Screen.readable((android.widget.TextView) s.seen("网课"), "title");
        Screen.iconReadable(bar.getLeftView(), "back");
        Screen.readable((android.widget.TextView) s.seen("分享"), "分享");
        s.tap(bar.getLeftView(), "back");
        assertTrue(screen.isFinishing());
    }
}
