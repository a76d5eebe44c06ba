/*
 * Tests the special's detail screen, opened with special_id 51 against different answers: a paid
 * special, a free one, and one that recommends a partner's course. Each test reads back the form
 * of a request the screen sent (net_course_special_detail, course_special_open_learning or
 * high_education_action), then checks the activity on top and its extras. The share test reaches
 * the screen through FocusLink.handleAction from a plain Activity, and checks what was logged
 * under the OnekeyShare tag.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.course.ui.CourseCommoditiesActivity;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A course special: a paid one shows its price and opening it orders the special and opens payment; a free one has no open button; opened by FocusLink's net_course_special_detail, the bar's share shares it. */
@RunWith(RobolectricTestRunner.class)
public class JuniorCoachCourseActivityTest {

    @Test
    public void openingAPaidSpecialOrdersItAndOpensPayment() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-special-paid", JuniorCoachCourseActivity.class, Screen.extras("special_id", "51"));
        // The id from the extras goes into the detail request as special_id.
        assertEquals("51", s.request("api/NetCourse/net_course_special_detail").form.get("special_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("¥199"));
        assertTrue(texts.contains("开通学习"));
        s.clickText("开通学习");
        ApiServer.Request sent = s.request("api/NetCourse/course_special_open_learning");
        assertEquals("51", sent.form.get("special_id"));
        // The order number checked next comes from the answer to the open-learning request and
        // reaches the payment screen as its order_number extra.
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("NO2026051", s.top().getIntent().getStringExtra("order_number"));
    }

    @Test
    public void aFreeSpecialHasNoOpenButton() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-special-free", JuniorCoachCourseActivity.class, Screen.extras("special_id", "51"));
        // GONE rather than INVISIBLE: the whole open container is removed from the layout, not
        // just hidden.
        assertEquals(View.GONE, s.driver.view("cl_open_study_container").getVisibility());
        assertFalse(s.texts().toString(), s.texts().contains("开通学习"));
    }

    @Test
    public void theBarsShareShowsAndHandsOnTheShareData() {
        Screen.login("1", "1");
        // A bare Activity gives FocusLink something to start the special screen from; no extras
        // are passed because the link action carries the id "51".
        Screen s = Screen.open("higher-special-free", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "net_course_special_detail", "51", "");
        // Gives the started screen 1500 ms to come up and send its detail request before the
        // checks.
        s.driver.run(1500);
        assertEquals(JuniorCoachCourseActivity.class, s.top().getClass());
        assertEquals("51", s.request("api/NetCourse/net_course_special_detail").form.get("special_id"));
        s.clickTitleRight();
        // The special's title, in quotes, must appear in the OnekeyShare log, so the share was
        // handed that special's data.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"体育单招冲刺专题\""));
    }

    /** A recommended course of source 2 (a partner's) asks the server for its link, which opens the course. */
    @Test
    public void aPartnersRecommendedCourseOpensTheLinkTheServerGives() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-special-course-link", JuniorCoachCourseActivity.class, Screen.extras("special_id", "51"));
        s.clickText("高校体育网课");
        // 52 is the id of the clicked recommended course, not the special's 51.
        assertEquals("52", s.request("api/NetCourse/high_education_action").form.get("course_id"));
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("52", s.top().getIntent().getStringExtra("Product_id"));
    }
}
