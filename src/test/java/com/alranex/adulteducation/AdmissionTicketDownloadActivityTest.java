/*
 * Robolectric checks of the admission-ticket screen. It must send the sign-up id from its extras
 * in the ticket request and, once the run settles, show a picture. An empty ad list must hide the
 * banner without losing the ticket.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.alranex.adulteducation.ui.activity.AdmissionTicketDownloadActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admission ticket: asks for the sign-up's ticket and shows it drawn as a picture under the server's title. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTicketDownloadActivityTest {

    @Test
    public void drawsTheTicketOfTheSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-ticket", AdmissionTicketDownloadActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        assertEquals("21", s.request("api/HighEducation/culture_high_education_ticket_number_list").form.get("baoming_id"));
        // The two-second run gives the load and the drawing of the picture time to finish before
        // the image view is checked.
        s.driver.run(2000);
        assertTrue(s.texts().toString(), s.texts().contains("准考证"));
        // A non-null drawable is the only proof here that the ticket was drawn into the picture
        // view.
        assertNotNull(((ImageView) s.driver.view("pvPic")).getDrawable());
    }

    @Test
    public void anEmptyAdListStillShowsTheTicket() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-ticket-no-ads", AdmissionTicketDownloadActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        s.driver.run(2000);
        // GONE rather than INVISIBLE means the empty banner takes no space.
        assertEquals(android.view.View.GONE, s.driver.view("xbBanner").getVisibility());
        assertNotNull(((ImageView) s.driver.view("pvPic")).getDrawable());
    }
}
