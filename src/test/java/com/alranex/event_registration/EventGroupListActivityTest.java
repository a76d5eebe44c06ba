/*
 * Drives the group list of event 15 as logged-in user 7 and checks where each part of the first
 * row leads. Clicking the row starts the team form and clicking its download link starts the
 * export list, and both carry group id 4. The first test passes only the event id, so the
 * organisation id 88 it asserts must come from the server's answer; the second test passes 88
 * itself.
 */
package com.alranex.event_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.event_registration.ui.EventDownloadFromActivity;
import com.alranex.event_registration.ui.EventGroupListActivity;
import com.alranex.event_registration.ui.EventPersonnelInfoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event's groups: the server's groups; a group opens its team form, its download opens the export list, with the organisation the server names. */
@RunWith(RobolectricTestRunner.class)
public class EventGroupListActivityTest {

    @Test
    public void aGroupOpensItsTeamFormAndItsExport() {
        Screen.login("7", "1");
        Screen s = Screen.open("event-groups", EventGroupListActivity.class, Screen.extras("mActivityId", "15"));
        assertTrue(s.texts().toString(), s.texts().contains("选择组别"));
        assertTrue(s.texts().contains("少年组"));
        assertTrue(s.texts().contains("12岁以下"));
        // Clicking the whole row is what opens the team form; the download link inside the same
        // row is checked separately below.
        s.clickRow("rvList", 0);
        assertEquals(EventPersonnelInfoActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("mJgId"));
        assertEquals("4", s.top().getIntent().getStringExtra("event_group_id"));
    }

    @Test
    public void theDownloadOfAGroupOpensItsExport() {
        Screen.login("7", "1");
        Screen s = Screen.open("event-groups", EventGroupListActivity.class, Screen.extras("mActivityId", "15", "mJgId", "88"));
        s.click(s.row("rvList", 0), "tvDownload");
        assertEquals(EventDownloadFromActivity.class, s.top().getClass());
        assertEquals("4", s.top().getIntent().getStringExtra("event_group_id"));
    }
}
