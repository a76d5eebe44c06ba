/*
 * Robolectric tests of the college certification screen. Each test opens it through Screen under
 * its own first argument: saved, new, refused or unregistered. Each then checks the requests
 * recorded in ApiServer, the toasts and the views left behind. A registered college's details are
 * loaded on opening and sent back on submit. A new number gets its code by sliding, and an
 * unregistered college takes its place from MapActivity's result.
 */
package com.lornenex.sporteducation.university_college_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.signup_register.DragVerifySuccessCallback;
import com.lornenex.sporteducation.university_college_new.register.UniversitiesCollegesRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** College certification: a registered college's saved details fill the form and are sent back with the code typed. */
@RunWith(RobolectricTestRunner.class)
public class UniversitiesCollegesRegisterActivityTest {

    @Test
    public void theSavedDetailsFillTheFormAndSubmittingSendsThem() {
        Screen.login("9", "2");
        Screen s = Screen.open("college-register", UniversitiesCollegesRegisterActivity.class, null);
        // Loading the saved details is keyed by the logged-in id.
        assertEquals("9", s.request("api/college/get_college_info").form.get("uid"));
        assertEquals("高职院校", s.text("et_college_type"));
        // The saved college type is shown but cannot be edited.
        assertFalse(s.driver.view("et_college_type").isEnabled());
        assertEquals("江南体育学院", s.text("et_college_name"));
        assertEquals("江南体育学院东门", s.text("tv_location_tips"));

        // a registered college's form hides the slider and its code field: nothing to type there
        assertFalse(s.driver.view("view_verify_edit").isShown());
        // Only the person in charge is typed; every other field comes from what the screen loaded.
        s.type("et_college_user_name", "陈老师");
        s.click("tv_submit_apply");
        ApiServer.Request r = s.request("Api/Login/collegeAuth");
        assertEquals("9", r.form.get("uid"));
        // No phone is typed in this test, so 13800001111 must come from the loaded details.
        assertEquals("13800001111", r.form.get("user_mobile"));
        assertEquals("", r.form.get("mobile_code"));
        // realname carries the college's name, while the typed person goes in charge_realname
        // below.
        assertEquals("江南体育学院", r.form.get("realname"));
        assertEquals("文一路18号", r.form.get("address"));
        // Coordinates travel as text, so lng 120.15 and lat 30.27 are compared as strings.
        assertEquals("120.15", r.form.get("lng"));
        assertEquals("30.27", r.form.get("lat"));
        assertEquals("西湖区", r.form.get("county"));
        assertEquals("陈老师", r.form.get("charge_realname"));
        assertEquals("提交成功，请等待审核", Screen.toast());
        // A successful submit closes the form after the toast.
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void theSavedCollegeTypeIsSentBack() {
        Screen.login("9", "2");
        Screen s = Screen.open("college-register", UniversitiesCollegesRegisterActivity.class, null);
        s.click("tv_submit_apply");
        // The field shows a type name, but the request carries the code "2" for it.
        assertEquals("2", s.request("Api/Login/collegeAuth").form.get("colleges_type"));
    }

    @Test
    public void slidingAsksACodeForTheTypedPhoneAndStartsTheCountdown() {
        // No login here: asking for a code needs only the typed phone.
        Screen s = Screen.open("college-register-new", UniversitiesCollegesRegisterActivity.class, null);
        DragVerifySuccessCallback slider = (DragVerifySuccessCallback) s.top();
        s.type("et_mobile_num", "1380000");
        // The slider's success callback is called directly on the activity instead of dragging.
        slider.onVerifySuccess("1");
        s.driver.run(500);
        // A 7-digit number is refused with a toast, and no code request is sent.
        assertEquals("请输入正确的手机号码", Screen.toast());
        assertTrue(s.requests("api/public/get_code").isEmpty());

        s.type("et_mobile_num", "13800001111");
        slider.onVerifySuccess("1");
        s.driver.run(1500);
        ApiServer.Request code = s.request("api/public/get_code");
        // This request carries its fields in the query, not in a form body.
        assertEquals("13800001111", code.query.get("mobile"));
        assertEquals("2", code.query.get("type"));
        assertEquals(View.GONE, s.driver.view("verify_code_college_register").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("verify_code_college_register_timer").getVisibility());
        // After sending, the send button hides, the countdown shows and the slider is locked, so a
        // second code cannot be asked at once.
        assertFalse(s.driver.view("view_verify_button").isEnabled());
    }

    @Test
    public void aRefusedSubmitShowsTheReasonAndStays() {
        Screen.login("9", "2");
        Screen s = Screen.open("college-register-refused", UniversitiesCollegesRegisterActivity.class, null);
        s.click("tv_submit_apply");
        assertEquals("验证码错误", Screen.toast());
        // On a refusal the server's reason is shown and the form stays open for another try.
        assertFalse(s.top().isFinishing());
    }

    @Test
    public void aNewCollegeSendsThePlacePickedOnTheMap() {
        Screen.login("9", "2");
        Screen s = Screen.open("college-register-unregistered", UniversitiesCollegesRegisterActivity.class, null);
        Activity form = s.top();
        ((MyAppliction) AppDriver.app()).initSdks();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        s.touch("院校地址");
        assertEquals(MapActivity.class, s.top().getClass());
        // LocationInfo takes name, address, lat, lng: 30.27 becomes lat and 120.15 becomes lng in
        // the request below.
        Intent place = new Intent().putExtra("locationInfo", new LocationInfo("江南体育学院东门", "文一路18号", 30.27, 120.15));
        s.top().finish();
        // Robolectric delivers the place to the form's onActivityResult as if the map had returned
        // it.
        shadowOf(form).receiveResult(new Intent(form, MapActivity.class), Activity.RESULT_OK, place);
        s.driver.run(300);
        assertEquals("江南体育学院东门", s.text("tv_location_tips"));

        s.click("tv_submit_apply");
        ApiServer.Request r = s.request("Api/Login/collegeAuth");
        // location_address is the place's name, its first constructor argument.
        assertEquals("江南体育学院东门", r.form.get("location_address"));
        assertEquals("120.15", r.form.get("lng"));
        assertEquals("30.27", r.form.get("lat"));
    }
}
