/*
 * Opens the subject screen with an item extra and checks that the top-info request and the
 * course-list request both carry that subject. It then reads the filters and courses, opens the
 * search and returns, and taps a course row; the second test taps the title bar's right side and
 * reads the share panel's log.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One subject's organisation courses (a subject tab of the course dynamics): the filters, scrolled with the list, and the subject's courses; the search opens the organisation search, and a course its organisation. */
@RunWith(RobolectricTestRunner.class)
public class JgNewZhuanXiangActivityTest {

    @Test
    public void listsTheSubjectsCoursesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-subject-courses", JgNewZhuanXiangActivity.class, Screen.extras("item", "游泳"));
        // Both requests must carry "游泳", the value of the item extra.
        assertEquals("游泳", s.request("api/jigou2/jigou_item_course_top_info").form.get("item"));
        assertEquals("游泳", s.request("api/jigou2/jigou_index").form.get("item"));
        // The course list can arrive after the first frame, so the test waits for its last row
        // before it reads every text.
        Await.until(s, () -> s.texts().contains("少儿自由泳"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("游泳", "智能排序", "成人蛙泳速成", "¥360", "少儿自由泳")));
        s.click("tv_toseach");
        assertEquals(JgSachJgActivity.class, s.top().getClass());
        // Finishing the search screen and running the looper for 500 ms puts the subject list back
        // on top before a row is tapped.
        s.top().finish();
        s.driver.run(500);

        Rows.click(s, "少儿自由泳");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void theBarsShareHandsThePanelTheSubjectsShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-subject-courses", JgNewZhuanXiangActivity.class, Screen.extras("item", "游泳"));
        s.clickTitleRight();
        // The share data is read back from the logs under the OnekeyShare tag, so this holds only
        // if that tag's log carries 游泳课程.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("游泳课程"));
    }
}
