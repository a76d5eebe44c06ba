/*
 * Opens the user-space result screen for sign-up 55. It checks the score_list request, the total
 * and the examiner read from their views by id, and each event's name and score found through
 * Screen.seen.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sign-up's result from a user's space: the examinee's result card and each event's score. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceVideoListFromUserSpaceActivityTest {

    @Test
    public void showsTheResultCardAndEachEventsScore() {
        Screen s = Screen.open("app2-score-card", PerformanceVideoListFromUserSpaceActivity.class, Screen.extras("baoming_id", "55"));
        assertEquals("55", s.request("api/grade/score_list").query.get("baoming_id"));
        assertEquals("92", s.text("tv_score"));
        assertEquals("王老师", s.text("tv_examiner"));
        // No assertion follows; each word is only required by Screen.seen to be found on screen.
        for (String w : java.util.List.of("张小明的成绩", "50米自由泳", "95", "50米蛙泳", "88")) s.seen(w);
    }
}
