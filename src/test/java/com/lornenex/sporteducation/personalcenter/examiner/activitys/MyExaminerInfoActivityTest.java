/*
 * Robolectric tests of the examiner's page. Its two tabs each ask for invigilations, one with
 * source 1 and one with source 2. The exam-spot tab shows the exam's place, time and countdown
 * alongside the examiner's organisation and expiry. A second test reaches the page through
 * FocusLink's invigilate_list action and checks that the title and back icon are readable and that
 * back closes the page.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import com.lornenex.sporteducation.focuslink.FocusLink;
import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubs.apiserver.ApiServer;

/** The examiner's page: both tabs load the user's invigilations, the exam-spot tab lists them under the examiner's details. */
@RunWith(RobolectricTestRunner.class)
public class MyExaminerInfoActivityTest {

    @Test
    public void showsTheInvigilationsAndTheExaminersDetails() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-examiner", MyExaminerInfoActivity.class, null);
        // Collects the source of every invigilate_list request. Each request must carry uid 7, and
        // together the sources must be exactly 1 and 2.
        Set<String> sources = new HashSet<>();
        for (ApiServer.Request r : s.requests("api/user/invigilate_list")) {
            assertEquals("7", r.query.get("uid"));
            sources.add(r.query.get("source"));
        }
        assertEquals(Set.of("1", "2"), sources);
        assertTrue(s.texts().toString(), s.texts().contains("市游泳馆考点"));
        assertTrue(s.texts().contains("2026-12-20 09:00"));
        assertTrue(s.texts().contains("还有4天"));
        assertEquals("市游泳协会", s.text("tv_organize"));
        assertEquals("2027-03-31", s.text("tv_time"));
        assertTrue(s.texts().contains("我的考官信息"));
    }

    @Test
    public void theWhiteTitleAndBackReadAndBackCloses() {
        Screen.login("7", "1");
        // A plain Activity only hosts the FocusLink call. Running for 1.5 s lets the examiner page
        // come on top.
        Screen s = Screen.open("h14-examiner", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "invigilate_list", "", "");
        s.driver.run(1500);
        android.app.Activity screen = s.top();
        assertEquals(MyExaminerInfoActivity.class, screen.getClass());
        Screen.readable((TextView) s.seen("我的考官信息"), "title");
        Screen.iconReadable(s.driver.view("bar_back_ima"), "back");
        s.tap(s.driver.view("rl_back_container"), "back");
        // Tapping the back container must finish the page that FocusLink opened.
        assertTrue(screen.isFinishing());
    }
}
