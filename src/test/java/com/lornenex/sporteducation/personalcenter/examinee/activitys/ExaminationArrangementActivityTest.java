/*
 * Robolectric test of the exam arrangement screen in a parent's view. With isLookChild true and
 * to_uid set, the screen asks for the exam records by to_uid and shows the first child's exams and
 * name. Switching to another child asks again by that child's uid.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exam arrangements: the server's exams, and a parent switching to another child's. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationArrangementActivityTest {

    @Test
    public void aParentSeesTheFirstChildsExamsAndSwitchesToAnother() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("to_uid", "7", "uid", "");
        // isLookChild is a boolean extra, so it is added after Screen.extras has built the string
        // ones.
        extras.putBoolean("isLookChild", true);
        Screen s = Screen.open("h14-arrangement", ExaminationArrangementActivity.class, extras);
        assertEquals("7", s.request("api/user/my_exam_record").query.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("市游泳馆考点"));
        assertTrue(s.texts().contains("2026-12-20 09:00"));
        assertEquals("王小明", s.text("tv_child_name"));

        // Tapping the child container opens the picker. Choosing the second child renames it and
        // sends uid 10.
        s.click("cl_child_container");
        s.clickText("王小红");
        assertEquals("王小红", s.text("tv_child_name"));
        assertEquals("10", s.request("api/user/my_exam_record").query.get("uid"));
    }
}
