/*
 * Checks the my-coaches list for user 7 against two server setups, one with coaches and one with
 * none. It reads the list request, the rows and the imgNull placeholder's visibility, and follows
 * a row tap to the opened coach space.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coaches: the user's coaches from the server, each opening its space; with none the empty picture stays. */
@RunWith(RobolectricTestRunner.class)
public class CoachMyCoachListActivityTest {

    @Test
    public void listsMyCoachesAndOpensACoachsSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-my-coaches", CoachMyCoachListActivity.class, null);
        assertEquals("7", s.request("api/coach2/my_coach_index").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("李教练"));
        assertTrue(s.texts().contains("王教练"));
        // With rows present the empty picture is GONE, not merely invisible.
        assertEquals(View.GONE, s.driver.view("imgNull").getVisibility());
        Rows.click(s, "王教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // The row passes the coach's uid as touid, 10 for 王教练.
        assertEquals("10", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void withNoCoachesTheEmptyPictureStays() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-my-coaches-none", CoachMyCoachListActivity.class, null);
        // The none setup leaves imgNull VISIBLE, and no coach row appears.
        assertEquals(View.VISIBLE, s.driver.view("imgNull").getVisibility());
        assertFalse(s.texts().contains("李教练"));
    }
}
