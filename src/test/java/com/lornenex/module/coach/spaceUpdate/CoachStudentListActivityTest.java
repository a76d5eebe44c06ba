package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach's students: a student opens their space; in edit mode the owner deletes the chosen students after confirming and opens the invitation. */
@RunWith(RobolectricTestRunner.class)
public class CoachStudentListActivityTest {

    @Test
    public void aStudentOpensTheirSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-students", CoachStudentListActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/coach/coach_student_list").form.get("to_uid"));
        Rows.click(s, "李小红");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("22", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void theOwnerDeletesTheChosenStudentsAfterConfirming() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-students", CoachStudentListActivity.class, Screen.extras("touid", "7"));
        s.click("imgEdit");
        assertEquals(View.VISIBLE, s.driver.view("lyEdit").getVisibility());
        Rows.click(s, "王小明");
        assertEquals(CoachStudentListActivity.class, s.top().getClass());
        s.click("deleteText");
        assertTrue(s.texts().toString(), s.texts().contains("确定删除这1位学员吗?"));
        s.clickText("确定");
        assertEquals("101", s.request("api/coach/coach_student_sc_action").form.get("student_id"));
        assertEquals(2, s.requests("api/coach/coach_student_list").size());
        s.click("imgMsg");
        assertEquals(CoachStudentYaoqingActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }
}
