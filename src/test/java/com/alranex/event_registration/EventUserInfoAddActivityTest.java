/*
 * Covers the add-athlete form of group 4 as user 7. An 18-digit id number typed into the first row
 * is looked up by the screen, and the returned name is copied into the second row. The third row's
 * choice is confirmed, and submit posts the rows' values with the group id. One answer set refuses
 * with a message kept on screen; the other accepts and finishes the activity.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alranex.event_registration.ui.EventUserInfoAddActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Adding an athlete: a full id card number fills the known fields; the form is sent; a refusal is shown, an acceptance closes. */
@RunWith(RobolectricTestRunner.class)
public class EventUserInfoAddActivityTest {

    private static Screen open(String data) {
        Screen.login("7", "1");
        return Screen.open(data, EventUserInfoAddActivity.class, Screen.extras("mActivityId", "15", "mJgId", "88", "event_group_id", "4"));
    }

    @Test
    public void anIdCardFillsTheFormWhichIsSent() {
        Screen s = open("event-user-add");
        assertTrue(s.texts().toString(), s.texts().contains("添加参赛人员"));
        ((EditText) s.row("rvList", 0).findViewById(com.alranex.recruit.R.id.etEditValue)).setText("330102201001011234");
        // The lookup request and the filled-in name are checked only after 1500 ms of the screen's
        // time have run, so the fill-in is not assumed to happen at once.
        s.driver.run(1500);
        assertEquals("330102201001011234", s.request("api/activity/idcard_get_info").form.get("idcard"));
        assertEquals("李小明", ((TextView) s.row("rvList", 1).findViewById(com.alranex.recruit.R.id.etEditValue)).getText().toString());
        s.click(s.row("rvList", 2), "tvSelectValue");
        s.clickText("确定");
        s.click("btPush");
        Map<String, String> sent = s.request("api/activity/event_baoming_get_event_user_add_action").form;
        assertEquals("330102201001011234", sent.get("idcard"));
        assertEquals("李小明", sent.get("realname"));
        // sex 1 is the value the confirmed picker of the third row yields in this answer set.
        assertEquals("1", sent.get("sex"));
        assertEquals("4", sent.get("event_group_id"));
        assertTrue(s.texts().toString(), s.texts().contains("该身份证已报名"));
    }

    @Test
    public void anAcceptedAthleteClosesTheForm() {
        // This set accepts the athlete; only the name row is typed before sending.
        Screen s = open("event-user-add-ok");
        EventUserInfoAddActivity screen = (EventUserInfoAddActivity) s.top();
        ((EditText) s.row("rvList", 0).findViewById(com.alranex.recruit.R.id.etEditValue)).setText("李小明");
        s.click("btPush");
        assertEquals("李小明", s.request("api/activity/event_baoming_get_event_user_add_action").form.get("realname"));
        assertTrue(screen.isFinishing());
    }
}
