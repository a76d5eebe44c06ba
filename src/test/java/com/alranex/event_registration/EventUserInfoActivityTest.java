/*
 * Exercises the athlete list of group 4 as user 7, through a helper that always opens it with
 * event 15, organisation 88 and the group id. Deleting a row posts that athlete's id and then
 * loads the list again. The submit button posts a pay action first. Its answer either asks for
 * confirmation, after which a second pay action is sent, or is a refusal shown as text.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alranex.event_registration.ui.EventUserInfoActivity;
import com.alranex.event_registration.ui.EventUserInfoAddActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group's athletes: listed by event; one is deleted by id; adding opens the form; submitting asks the server's confirmation, or shows its refusal. */
@RunWith(RobolectricTestRunner.class)
public class EventUserInfoActivityTest {

    /**
     * Both answer sets get the same extras, so only the named data decides between acceptance and
     * refusal.
     */
    private static Screen open(String data) {
        Screen.login("7", "1");
        return Screen.open(data, EventUserInfoActivity.class, Screen.extras("mActivityId", "15", "mJgId", "88", "event_group_id", "4"));
    }

    @Test
    public void listsTheAthletesAndDeletesOne() {
        Screen s = open("event-users");
        assertTrue(s.texts().toString(), s.texts().contains("50米自由泳"));
        assertTrue(s.texts().contains("李小明"));
        assertTrue(s.texts().contains("添加"));
        assertEquals(View.VISIBLE, s.driver.view("btPush").getVisibility());
        s.click(s.row("rvList", 1), "tvDelete");
        assertEquals("301", s.request("api/activity/event_baoming_get_event_user_delete_action").form.get("user_id"));
        // The list request appears twice: once when the screen opens and once more after the
        // delete.
        assertEquals(2, s.requests("api/activity/event_baoming_get_event_user_info").size());
        s.clickTitleRight();
        assertEquals(EventUserInfoAddActivity.class, s.top().getClass());
        assertEquals("4", s.top().getIntent().getStringExtra("event_group_id"));
    }

    @Test
    public void submittingAsksForConfirmationThenConfirms() {
        Screen s = open("event-users");
        s.click("btPush");
        assertTrue(s.texts().toString(), s.texts().contains("共1人参赛，确认提交？"));
        s.clickText("确认");
        assertEquals(2, s.requests("api/activity/event_baoming_user_pay_action").size());
        // The latest pay request carries confirm_status 1, which sets it apart from the first,
        // unconfirmed one.
        assertEquals("1", s.request("api/activity/event_baoming_user_pay_action").form.get("confirm_status"));
    }

    @Test
    public void aRefusedSubmissionShowsTheServersMessage() {
        Screen s = open("event-users-refused");
        s.click("btPush");
        assertTrue(s.texts().toString(), s.texts().contains("报名人数不足"));
    }
}
