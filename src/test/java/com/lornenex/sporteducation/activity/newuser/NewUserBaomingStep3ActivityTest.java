/*
 * Checks that step 3 in change mode asks for the saved answers with is_update Y, and that the
 * three spinners end up on the saved match type, match name and rank.
 */
package com.lornenex.sporteducation.activity.newuser;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.Spinner;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up step 3 when changing a registration: the saved match name and rank are shown chosen. */
@RunWith(RobolectricTestRunner.class)
public class NewUserBaomingStep3ActivityTest {

    @Test
    public void theSavedMatchNameAndRankStayChosen() {
        Bundle extras = Screen.extras("uid", "42");
        extras.putBoolean("isModify", true);
        Screen s = Screen.open("new-user-step3-saved", NewUserBaomingStep3Activity.class, extras);
        assertEquals("Y", s.request("edu/reg_three_step").query.get("is_update"));
        // The selections are read only after 500 ms of driven time, so queued work on the main
        // looper has run before the spinners are checked.
        s.driver.run(500);
        assertEquals("国内赛事", ((Spinner) s.driver.view("mSpMatchType")).getSelectedItem());
        assertEquals("青运会", ((Spinner) s.driver.view("mSpMatchName")).getSelectedItem());
        assertEquals("第二名", ((Spinner) s.driver.view("mSpRankOfRace")).getSelectedItem());
    }
}
