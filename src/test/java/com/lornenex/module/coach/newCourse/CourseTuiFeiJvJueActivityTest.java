package com.lornenex.module.coach.newCourse;

import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A refused refund's notice, which nothing starts (opened from its manifest entry): the reason it is given, closed by its button. */
@RunWith(RobolectricTestRunner.class)
public class CourseTuiFeiJvJueActivityTest {

    @Test
    public void showsTheReasonAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, CourseTuiFeiJvJueActivity.class, Screen.extras("msg", "教练拒绝了您的退费申请：课时已用完"));
        assertTrue(s.texts().toString(), s.texts().contains("教练拒绝了您的退费申请：课时已用完"));
        s.clickText("确定");
        assertTrue(s.top().isFinishing());
    }
}
