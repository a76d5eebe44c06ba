/*
 * Drives the sign-up list screen. It must ask for the logged-in user's sign-ups and show them, and
 * tapping one must open the progress screen with that sign-up's ids. When no sign-ups come back, a
 * refresh must still end.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.adulteducation.ui.activity.AdultEducationSignUpProgressActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My adult education sign-ups: the server's list; a sign-up opens its progress. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationSignUpListActivityTest {

    @Test
    public void listsTheSignUpsAndOpensTheProgressOfOne() {
        Screen.login("7", "1");
        Screen s = Screen.route("adult-signup", "/adultEducation/AdultEducationSignUpListActivity", null);
        assertTrue(s.texts().toString(), s.texts().contains("我的报名"));
        assertTrue(s.texts().contains("2024年成人高考"));
        assertTrue(s.texts().contains("报名时间：2024-09-01"));
        // The first argument of Screen.login is what the list request sends as uid, here 7.
        assertEquals("7", s.request("api/HighEducation/high_education_baoming_list").form.get("uid"));
        // Tapping row 1 must open the progress screen with that sign-up's baoming_id and exam_id.
        s.clickRow("rvList", 1);
        assertEquals(AdultEducationSignUpProgressActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("baoming_id"));
        assertEquals("3", s.top().getIntent().getStringExtra("exam_id"));
    }

    @Test
    public void aRefreshWithNoSignUpsEnds() {
        Screen.login("7", "1");
        Screen s = Screen.route("adult-signup-none", "/adultEducation/AdultEducationSignUpListActivity", null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("srlRefresh");
        // Even with nothing returned, the refresh must finish. State None after the wait means the
        // layout has left its refreshing state.
        refresh.autoRefresh();
        s.driver.run(1500);
        assertEquals(RefreshState.None, refresh.getState());
    }
}
