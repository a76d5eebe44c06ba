/*
 * Opens a sign-up's progress screen with ids in its extras. It checks that both ids reach the
 * record request and that the sign-up time and the listed steps are shown.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.adulteducation.ui.activity.AdultEducationSignUpProgressActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A sign-up's progress: the steps the server lists for this sign-up, with its time. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationSignUpProgressActivityTest {

    @Test
    public void showsTheStepsOfTheSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-progress", AdultEducationSignUpProgressActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        // Both extras must be sent unchanged in the record request.
        Map<String, String> sent = s.request("api/HighEducation/high_education_baoming_record_list").form;
        assertEquals("21", sent.get("baoming_id"));
        assertEquals("3", sent.get("exam_id"));
        // The sign-up time must be shown together with each step the server lists.
        assertTrue(s.texts().toString(), s.texts().contains("报名时间：2024-09-01"));
        assertTrue(s.texts().contains("填写报名信息"));
        assertTrue(s.texts().contains("审核中"));
    }
}
