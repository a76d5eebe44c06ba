/*
 * Opens the experience list once as its owner and once for user 9. Touid 7 matches the user logged
 * in as 7, so only that case may delete. For the owner, a delete asks for confirmation, sends the
 * entry's id, then asks for the list again from page 1.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A profile's experience: my own work entries can be deleted after confirming; another user's have no delete. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceListActivityTest {

    @Test
    public void deletesMyWorkEntryAfterConfirmingAndReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-experience", ExperienceListActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/space/user_coach_career_many_space_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("工作经历"));
        // The delete icon is clicked inside the row showing that club's name, so the id sent must
        // be that row's, 15.
        s.click(Rows.showing(s, "浪花游泳俱乐部"), "ivDelete");
        assertTrue(s.texts().toString(), s.texts().contains("删除这条工作经历吗?"));
        s.clickText("删除");
        assertEquals("15", s.request("api/recruit/recruit_work_experience_delete_action").form.get("work_experience_id"));
        // Two list requests are expected: the one from opening and the reload after the delete.
        assertEquals(2, s.requests("api/space/user_coach_career_many_space_list").size());
        assertEquals("1", s.request("api/space/user_coach_career_many_space_list").form.get("page"));
    }

    @Test
    public void anotherUsersEntriesCannotBeDeleted() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-experience", ExperienceListActivity.class, Screen.extras("touid", "9"));
        View row = Rows.showing(s, "浪花游泳俱乐部");
        // The icon is looked up inside the row itself; for another user it must be GONE, not
        // merely disabled.
        assertEquals(View.GONE, row.findViewById(com.lornenex.sporteducation.R.id.ivDelete).getVisibility());
    }
}
