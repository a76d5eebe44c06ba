/*
 * Tests the address picker on the course edit form. Touching the address opens MapActivity, a
 * place is handed back as that screen's result, and the form shows the place's short name and
 * sends its full address on save. Location permission and the SDKs are set up first, because the
 * map screen needs them.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course form's address: the place picked on the map comes back to the form once, shows there and is sent as the course's address. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseAddPlaceTest {

    @Test
    public void thePickedPlaceIsSentAsTheCourseAddress() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-edit", CoachCourseAddActivity.class, Screen.extras("COURSE_ID", "21"));
        // The form is held now because MapActivity becomes the top screen once the address is
        // touched.
        Activity form = s.top();
        ((MyAppliction) AppDriver.app()).initSdks();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        s.touch("请选择上课地址");
        assertEquals(MapActivity.class, s.top().getClass());
        // The place carries a short name, a full address and coordinates, so the test can tell
        // which one the form shows and which it sends.
        Intent place = new Intent().putExtra("locationInfo", new LocationInfo("体育路1号", "杭州市体育路1号", 30.25, 120.16));
        s.top().finish();
        // The result is delivered straight to the form, as if the finished map screen had returned
        // it with RESULT_OK.
        shadowOf(form).receiveResult(new Intent(form, MapActivity.class), Activity.RESULT_OK, place);
        // Running the looper lets the form apply the result before its text is read.
        s.driver.run(300);
        assertEquals("体育路1号", s.text("tvCourseAddress"));

        s.click("btSubmit");
        // The full address, not the short name shown on the form, is sent as course_address.
        assertEquals("杭州市体育路1号", s.request("api/CoachCourse/coach_course_release_edit_action").form.get("course_address"));
    }
}
