/*
 * Opens a test centre's application screen for user 7 with basic_id 12, loads the application
 * details from the stubbed server and submits them. Every test calls initSdks before opening the
 * screen. The three tests then check, in turn, the submitted address fields, the submitted
 * coordinates, and the map screen opened from the location row.
 */
package com.lornenex.sporteducation.signup_release.apply_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A test centre's application: the server's project, address and examiners; the application is sent with the address and closes. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInfoActivityTest {

    @Test
    public void theApplicationIsSentWithItsAddress() {
        Screen.login("7", "3");
        // the user has agreed to the privacy terms: the app then sets up the map SDKs (initSdks)
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("h13-apply-info", ApplyInfoActivity.class, Screen.extras("basic_id", "12"));
        android.app.Activity screen = s.top();
        // The detail request carries the signed-in uid and the basic_id extra.
        ApiServer.Request info = s.request("api/grade/kaodian_item_apply");
        assertEquals("7", info.form.get("uid"));
        assertEquals("12", info.form.get("basic_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("考点申请信息", "游泳", "西湖文化广场", "文三路1号", "至少添加两名考评员", "王考评", "提交申请")));
        s.click("tv_submit_apply");
        // The 1500 ms run lets the submit reply arrive, after which the toast shows and the screen
        // is finishing.
        s.driver.run(1500);
        ApiServer.Request apply = s.request("api/grade/kaodian_item_apply_action");
        assertEquals("12", apply.form.get("basic_id"));
        assertEquals("文三路1号", apply.form.get("address"));
        // The street line and the place name go out as separate fields, address and
        // location_address.
        assertEquals("西湖文化广场", apply.form.get("location_address"));
        assertEquals("提交成功", Screen.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theServersLocationIsSentWithItsCoordinates() {
        Screen.login("7", "3");
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("h13-apply-info", ApplyInfoActivity.class, Screen.extras("basic_id", "12"));
        s.click("tv_submit_apply");
        ApiServer.Request apply = s.request("api/grade/kaodian_item_apply_action");
        // The coordinates come from the server's location and are read from the request without
        // running the driver after the click.
        assertEquals("120.16", apply.form.get("lng"));
        assertEquals("30.28", apply.form.get("lat"));
    }

    @Test
    public void tappingTheLocationOpensTheMapToPickIt() {
        Screen.login("7", "3");
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("h13-apply-info", ApplyInfoActivity.class, Screen.extras("basic_id", "12"));
        android.view.View location = s.driver.view("tv_location_tips");
        assertEquals("西湖文化广场", ((android.widget.TextView) location).getText().toString());
        // The tap goes to the location text's parent container, which the next assertion pins by
        // id.
        android.view.View tapped = (android.view.View) location.getParent();
        assertEquals(com.lornenex.sporteducation.R.id.cl_location_container, tapped.getId());
        s.tap(tapped, "西湖文化广场");
        // The map screen is matched by its class name as a string rather than by a class
        // reference.
        assertEquals("com.lornenex.gdmap.activitys.MapActivity", s.top().getClass().getName());
    }
}
