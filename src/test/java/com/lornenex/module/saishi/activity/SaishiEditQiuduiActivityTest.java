/*
 * Opens the team edit screen for team 12 as user 1, checks the load request and the prefilled
 * fields, then types a new second leader's name and saves. The save request must keep the
 * untouched values from the load and carry the edited name.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Editing a team's leaders: the team's current leaders fill the form, and saving sends the edited ones for that team. */
@RunWith(RobolectricTestRunner.class)
public class SaishiEditQiuduiActivityTest {

    @Test
    public void savingSendsTheEditedLeadersOfTheTeam() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-team-edit", SaishiEditQiuduiActivity.class, Screen.extras("id", "12"));
        // The load request asks by team_id, taken from the id extra.
        assertEquals("12", s.request("api/event/btb_event_edit_team_info").form.get("team_id"));
        assertEquals("李领队", s.text("editTeamName"));
        assertEquals("13800000002", s.text("editScoreTwo"));
        // Going by the save below, editTeamName holds the first leader's name, editScoreTwo the
        // second leader's mobile, and editScoreOne the second leader's name.
        s.type("editScoreOne", "钱领队");
        s.clickText("保存");
        ApiServer.Request sent = s.request("api/event/btb_event_edit_team_info_action");
        assertEquals("12", sent.form.get("team_id"));
        assertEquals("李领队", sent.form.get("leader1_realname"));
        assertEquals("13800000001", sent.form.get("leader1_mobile"));
        assertEquals("钱领队", sent.form.get("leader2_realname"));
        assertEquals("13800000002", sent.form.get("leader2_mobile"));
    }
}
