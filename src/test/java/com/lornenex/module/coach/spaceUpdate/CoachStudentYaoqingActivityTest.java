/*
 * Tests the student invitations list opened with a coach's touid. It checks the shown and hidden
 * states, then accepts a pending invitation. The answer set is switched first, so the reload after
 * accepting returns the empty list and the empty view appears.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Student invitations, opened from a coach's students: a pending one is accepted and the list reloads (empty: the empty view shows); a handled one shows its state. */
@RunWith(RobolectricTestRunner.class)
public class CoachStudentYaoqingActivityTest {

    @Test
    public void acceptsAPendingInvitationAndReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-student-invites", CoachStudentYaoqingActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/coach/user_coach_message_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("王同学"));
        assertTrue(s.texts().contains("张同学"));
        assertTrue(s.texts().contains("已通过"));
        assertFalse(s.texts().contains("已忽略"));
        // The answers are switched before tapping, because the accept triggers an immediate reload
        // from page 1.
        s.answerFrom("coach-student-invites-done");
        s.clickText("通过");
        ApiServer.Request change = s.request("api/coach/user_coach_confirm_information_action");
        assertEquals("71", change.form.get("message_id"));
        // 通过 sends message_status 1. uid 11 is the inviting student's uid from the row, not the
        // logged-in 7.
        assertEquals("1", change.form.get("message_status"));
        assertEquals("11", change.form.get("uid"));
        assertEquals("1", s.request("api/coach/user_coach_message_list").form.get("page"));
        assertFalse(s.texts().contains("王同学"));
        // The emptied list leaves frTopView holding a single child, the empty view.
        assertEquals(1, ((ViewGroup) s.driver.view("frTopView")).getChildCount());
    }
}
