/*
 * Drives the examiner's sign-in list screen against canned server data. The first test checks that
 * the list request carries the logged-in uid and that the header and a group row show. It then
 * touches the first row and checks the detail screen's request and content. The second test
 * toggles the list by tapping the arrow's container twice. The third checks the detail screen's
 * title bar and that its back container finishes it.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Examinee sign-in: the examiner's exam groups, and a group opening the examinees signed in to it. */
@RunWith(RobolectricTestRunner.class)
public class SigninExamineeActivityTest {

    @Test
    public void listsTheGroupsAndAGroupShowsItsSignedInExaminees() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-signin", SigninExamineeActivity.class, null);
        // The screen is opened with no extras, so the uid asserted here can only come from the
        // first argument given to Screen.login.
        assertEquals("7", s.request("api/user/scan_sign_list").query.get("uid"));
        assertEquals("市游泳馆考点", s.text("tv_signin_title"));
        assertEquals("2026-12-20 09:00", s.text("tv_signin_time"));
        assertTrue(s.texts().toString(), s.texts().contains("3级"));
        assertTrue(s.texts().contains("12"));

        ListView groups = (ListView) s.driver.view("listview");
        s.touch(groups.getChildAt(0), "group 0");
        assertEquals(SigninedExamineeActivity.class, s.top().getClass());
        // The touched row is the first one, and its apply_id comes from the canned list data, so
        // the detail request is keyed by the row chosen, not by the user.
        assertEquals("61", s.request("api/user/scan_sign_detail").query.get("apply_id"));
        assertEquals("30", s.text("tv_test_num"));
        assertTrue(s.texts().toString(), s.texts().contains("王小明"));
        assertTrue(s.texts().contains("08:42"));
    }

    @Test
    public void theHeadersArrowFoldsTheGroups() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-signin", SigninExamineeActivity.class, null);
        // The tap goes to the arrow image's parent, and the next line pins that parent to
        // rl_arrow_container, so the test fails at once if the layout moves the icon.
        android.view.View arrow = (android.view.View) s.driver.view("iv_arrow").getParent();
        assertEquals(com.lornenex.sporteducation.R.id.rl_arrow_container, arrow.getId());
        s.tap(arrow, "the header's arrow");
        // One tap sets the list to GONE and a second tap sets it back to VISIBLE, so the arrow
        // must toggle rather than only collapse.
        assertEquals(android.view.View.GONE, s.driver.view("listview").getVisibility());
        s.tap(arrow, "the header's arrow");
        assertEquals(android.view.View.VISIBLE, s.driver.view("listview").getVisibility());
    }

    @Test
    public void aGroupsSignedInPageShowsItsWhiteTitleAndBack() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-signin", SigninExamineeActivity.class, null);
        s.touch(((ListView) s.driver.view("listview")).getChildAt(0), "group 0");
        android.app.Activity screen = s.top();
        assertEquals(SigninedExamineeActivity.class, screen.getClass());
        // These checks run after the detail screen is confirmed on top, so they inspect its title
        // bar and back icon, not the list screen's.
        Screen.readable((TextView) s.driver.view("bar_title"), "title");
        Screen.iconReadable(s.driver.view("bar_back_ima"), "back");
        s.tap(s.driver.view("rl_back_container"), "back");
        assertTrue(screen.isFinishing());
    }
}
