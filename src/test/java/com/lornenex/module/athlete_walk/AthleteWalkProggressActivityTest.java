package com.lornenex.module.athlete_walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkProggressActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Athlete admission progress: the user's steps from the server; a refusal shows its message and OK leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class AthleteWalkProggressActivityTest {

    @Test
    public void showsTheUsersSteps() {
        Screen.login("7", "1");
        Screen s = Screen.open("walk-progress", AthleteWalkProggressActivity.class, null);
        s.driver.run(1500);
        assertEquals("7", s.request("api/mianshi/user_info").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("保送进度"));
        assertTrue(s.texts().contains("资料填写"));
        // a finished step's words on its blue card, an unfinished one's on its grey card
        Screen.readable((TextView) s.seen("已完成"), "the finished step");
        Screen.readable((TextView) s.seen("审核中"), "the unfinished step");
    }

    @Test
    public void aRefusalShowsItsMessageAndOkLeaves() {
        Screen.login("7", "1");
        Screen s = Screen.open("walk-progress-refused", AthleteWalkProggressActivity.class, null);
        s.driver.run(1500);
        AthleteWalkProggressActivity screen = (AthleteWalkProggressActivity) s.top();
        assertTrue(s.texts().toString(), s.texts().contains("暂未开放保送报名"));
        s.clickText("确定");
        assertTrue(screen.isFinishing());
    }
}
