/*
 * Walks the organisation step of event registration as user 7 for event 15, entering through the
 * router path instead of the class, so the route's registration is exercised too. The screen first
 * fetches the organisation info for the event. On the next button it sends the name, the type and
 * the event id. With the first answer set the send is accepted and the groups screen follows. With
 * the locked set, changing the type is blocked, the send is refused, and the screen stays on top.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.event_registration.ui.EventGroupListActivity;
import com.alranex.event_registration.ui.EventOrgInfoPushActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The entering organisation of an event, opened by its route: its name and type are sent and lead on to the groups; a locked one can't be changed; a refusal shows its message. */
@RunWith(RobolectricTestRunner.class)
public class EventOrgInfoPushActivityTest {

    @Test
    public void sendsTheOrganisationAndGoesOnToTheGroups() {
        Screen.login("7", "1");
        android.os.Bundle extras = Screen.extras("mActivityId", "15");
        Screen s = Screen.route("event-org", "/event_registration/EventOrgInfoPushActivity", extras);
        assertEquals("15", s.request("api/activity/event_baoming_get_jg_info").form.get("activity_id"));
        assertTrue(s.texts().toString(), s.texts().contains("参赛单位"));
        s.type("etEditValue", "浪花游泳俱乐部");
        s.click("tvSelectValue");
        // The type confirmed in this dialog is what the later request sends as event_type, as the
        // assertions after btNext check.
        s.clickText("确定");
        assertEquals("俱乐部", s.text("tvSelectValue"));
        s.click("btNext");
        Map<String, String> sent = s.request("api/activity/event_baoming_jg_info_action").form;
        assertEquals("浪花游泳俱乐部", sent.get("jg_name"));
        assertEquals("俱乐部", sent.get("event_type"));
        assertEquals("15", sent.get("activity_id"));
        assertEquals(EventGroupListActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("mJgId"));
        assertEquals("15", s.top().getIntent().getStringExtra("mActivityId"));
    }

    @Test
    public void aLockedOrganisationCannotBeChangedAndARefusalIsShown() {
        Screen.login("7", "1");
        Screen s = Screen.route("event-org-locked", "/event_registration/EventOrgInfoPushActivity", Screen.extras("mActivityId", "15"));
        assertEquals("浪花游泳俱乐部", s.text("etEditValue"));
        s.click("tvSelectValue");
        assertEquals("不可修改", Screen.toast());
        s.click("btNext");
        // Even when locked, the send still happens and carries the existing organisation id 88; it
        // is the server's answer that refuses it.
        assertEquals("88", s.request("api/activity/event_baoming_jg_info_action").form.get("jg_id"));
        assertEquals("报名已截止", Screen.toast());
        assertEquals(EventOrgInfoPushActivity.class, s.top().getClass());
    }
}
