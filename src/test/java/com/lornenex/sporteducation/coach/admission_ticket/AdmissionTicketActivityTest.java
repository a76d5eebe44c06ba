/*
 * Opens the admission-ticket screen with a baoming_id extra while signed in. It checks that the
 * ticket request carries that id and the uid, and reads the returned fields off their views.
 */
package com.lornenex.sporteducation.coach.admission_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach exam's admission ticket: the signed-in user's ticket for the sign-up, with the examinee's and each subject's details. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTicketActivityTest {

    @Test
    public void showsTheTicketOfTheSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-ticket", AdmissionTicketActivity.class, Screen.extras("baoming_id", "31"));
        // Both the signed-in uid and the extra's baoming_id travel in the query string, not in a
        // form body.
        assertEquals("7", s.request("api/coach/my_ticket").query.get("uid"));
        assertEquals("31", s.request("api/coach/my_ticket").query.get("baoming_id"));
        assertEquals("2026120001", s.text("view_value_examination_number"));
        assertEquals("张教练", s.text("view_value_name"));
        assertEquals("330102199001011234", s.text("view_value_id_card"));
        assertEquals("市游泳馆考点", s.text("view_value_testing_center_name"));
        assertEquals("2026-12-20", s.text("view_value_test_date"));
        // Subject details are checked among all the texts on screen, not by view id.
        assertTrue(s.texts().toString(), s.texts().contains("A01"));
        assertTrue(s.texts().contains("12"));
    }
}
