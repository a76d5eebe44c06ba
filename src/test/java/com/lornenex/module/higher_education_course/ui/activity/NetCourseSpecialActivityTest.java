/*
 * Tests the special list screen: opening it asks page 1 of net_course_special, and a click on a
 * special goes to the login screen or the course screen depending on the user. A logged-in user
 * lands on CourseCommoditiesActivity with the id as Product_id. A guest, logged in with an empty
 * id and token, gets LogInActivity instead. The partner case is reached through FocusLink's
 * net_course_special action.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.course.ui.CourseCommoditiesActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The special courses: the server's specials; one that needs login opens login for a guest and its action for a user. */
@RunWith(RobolectricTestRunner.class)
public class NetCourseSpecialActivityTest {

    @Test
    public void aSignedInUserOpensTheSpecial() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-special", NetCourseSpecialActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("体育单招冲刺专题"));
        assertTrue(texts.contains("专题课程"));
        // The first load asks page 1.
        assertEquals("1", s.request("api/NetCourse/net_course_special").form.get("page"));
        s.clickText("体育单招冲刺专题");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        // Product_id carries the special's id 51 from the list answer.
        assertEquals("51", s.top().getIntent().getStringExtra("Product_id"));
    }

    @Test
    public void aGuestIsSentToLogin() {
        Screen.login("", "");
        Screen s = Screen.open("higher-special", NetCourseSpecialActivity.class, null);
        s.clickText("体育单招冲刺专题");
        // Checks the driver's log of started activities; the next line makes sure the course
        // screen was not started as well.
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        assertFalse(s.driver.log().contains("started " + CourseCommoditiesActivity.class.getName()));
    }

    /** A course of source 2 (a partner's) asks the server for its link, which opens the course. */
    @Test
    public void aPartnersCourseOpensTheLinkTheServerGives() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-special-link", android.app.Activity.class, null);
        // The empty second and third arguments: the list action needs no id.
        FocusLink.handleAction(s.top(), "net_course_special", "", "");
        s.clickText("高校体育网课");
        // 52, the partner course's id, goes out to get its link before the course opens.
        assertEquals("52", s.request("api/NetCourse/high_education_action").form.get("course_id"));
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("52", s.top().getIntent().getStringExtra("Product_id"));
    }
}
