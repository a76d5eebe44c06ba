/*
 * Fills in the team form of group 4, for event 15 and organisation 88, as user 7. The screen asks
 * the server for the group's fields and shows each heading and prefilled value as a list row. On
 * next it posts the values together with the form's id, then opens the athletes screen for the
 * same group.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alranex.event_registration.ui.EventPersonnelInfoActivity;
import com.alranex.event_registration.ui.EventUserInfoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A group's team form: the server's fields under their headings; the typed values are sent and lead on to the athletes. */
@RunWith(RobolectricTestRunner.class)
public class EventPersonnelInfoActivityTest {

    @Test
    public void sendsTheTeamFormAndGoesOnToTheAthletes() {
        Screen.login("7", "1");
        Screen s = Screen.open("event-personnel", EventPersonnelInfoActivity.class, Screen.extras("mActivityId", "15", "mJgId", "88", "event_group_id", "4"));
        assertEquals("4", s.request("api/activity/event_baoming_get_event_group_info").form.get("event_group_id"));
        assertTrue(s.texts().toString(), s.texts().contains("请填写领队信息"));
        assertTrue(s.texts().contains("领队"));
        assertTrue(s.texts().contains("王教练"));
        ((EditText) s.row("rvList", 1).findViewById(com.alranex.recruit.R.id.etEditValue)).setText("王大力");
        s.click("btNext");
        Map<String, String> sent = s.request("api/activity/event_baoming_event_group_info_action").form;
        assertEquals("61", sent.get("group_info_id"));
        assertEquals("王大力", sent.get("leader_name"));
        assertEquals(EventUserInfoActivity.class, s.top().getClass());
        assertEquals("4", s.top().getIntent().getStringExtra("event_group_id"));
    }
}
