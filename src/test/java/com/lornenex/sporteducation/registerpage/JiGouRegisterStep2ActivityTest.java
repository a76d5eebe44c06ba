/*
 * Drives the organisation sign-up form. slide() reports a slider hit through ConstainsInterface,
 * which makes the screen ask for an SMS code only once a phone is typed. The full test fills every
 * field and answers the sport picker, the map result and the photo callback by hand. It then waits
 * for registration and sign-in to store the new uid and checks both requests. The last test
 * submits a partly filled form and checks that the dialog names each empty field and leaves out
 * the filled ones.
 */
package com.lornenex.sporteducation.registerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.run.AppDriver;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.zy.libs.views.ConstainsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Training-organisation sign-up: sliding the check asks a code for the typed phone; the next step names every missing field. */
@RunWith(RobolectricTestRunner.class)
public class JiGouRegisterStep2ActivityTest {

    /** The slider reports a hit as a finger dragging it onto its target would. */
    private static void slide(Screen s) {
        ((ConstainsInterface) s.top()).onContainsResult(true);
        // The 1.5 s run lets a code request and its answer be handled before the caller checks the
        // screen.
        s.driver.run(1500);
    }

    @Test
    public void slidingAsksACodeForTheTypedPhone() {
        Screen s = Screen.open("jigou-register", JiGouRegisterStep2Activity.class, null);
        slide(s);
        // With no phone typed, the slide only shows a prompt and sends no code request. 确定 closes
        // that prompt before the phone is typed.
        assertTrue(s.texts().toString(), s.texts().contains("请填写手机号"));
        assertTrue(s.requests("api/public/get_code").isEmpty());
        s.clickText("确定");

        s.type("view_value_phone", "13800001111");
        slide(s);
        assertEquals("13800001111", s.request("api/public/get_code").query.get("mobile"));
        assertTrue(s.texts().toString(), s.texts().contains("验证码已发送,请尽快使用"));
        // Once a code is sent, the drag container is hidden and the button container shown in its
        // place.
        assertEquals(View.GONE, s.driver.view("container_verify_drag_style").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("container_verify_button_style").getVisibility());
    }

    @Test
    public void aCompleteFormRegistersSignsInAndCloses() throws Exception {
        ((MyAppliction) AppDriver.app()).initSdks();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen s = Screen.open("jigou-register-full", JiGouRegisterStep2Activity.class, null);
        JiGouRegisterStep2Activity screen = (JiGouRegisterStep2Activity) s.top();
        s.type("view_value_phone", "13800001111");
        // the code's field shows once the slider has asked for the code
        slide(s);
        // Await.until runs the driver until the field is shown, instead of a fixed wait, because
        // the field appears only after the code answer is handled.
        Await.until(s, () -> s.driver.view("view_verify_edit").isShown());
        s.type("view_verify_edit", "4321");
        s.type("view_value_password", "Swim2026ab");
        s.type("view_value_jigou_full_name", "浪花游泳培训中心");
        s.type("view_value_legal_person", "陈浪");
        s.type("view_value_jigou_simple_name", "浪花游泳");
        s.type("view_value_business_license", "91330100MA2XXXX");
        s.type("etPhoneTwo", "057188880000");
        // the sport, from the server's list in the picker
        s.click("flydxm");
        // The picker is confirmed without scrolling, so the sport shown is its default selection,
        // here 游泳 from the canned list.
        s.clickText("确定");
        assertEquals("游泳", s.text("tvValueItem"));
        // the place, as the map screen hands it back
        s.click("view_location_address");
        // The map screen was started for a result. The test takes its intent and feeds back
        // RESULT_OK with a LocationInfo holding a name, an address and two coordinates.
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocationInfo place = new LocationInfo("浪花游泳馆", "文三路1号", 30.27, 120.15);
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("locationInfo", place));
        // the map screen, opened over the form, closes with its answer
        assertEquals(map.getComponent().getClassName(), s.top().getClass().getName());
        // The map screen was really started, so it is finished by hand and the driver is run to
        // bring the form back on top.
        s.top().finish();
        s.driver.run(500);
        // the licence photo, as the picture picker hands it back
        File photo = File.createTempFile("license", ".jpg");
        // Request code 1 is the slot the form treats as the licence photo, as business_pic in the
        // register form later shows.
        screen.onGetToImage(1, photo, Uri.fromFile(photo));
        s.click("view_check_box_agree");

        s.click("view_next_step");
        // registering and then signing in take two round trips
        Await.until(s, () -> !SPUtils.getString2("uid", "").isEmpty());
        ApiServer.Request register = s.request("api/reg/reg_jigou_5_1_5");
        assertEquals("13800001111", register.form.get("user_mobile"));
        assertEquals("4321", register.form.get("mobile_code"));
        assertEquals("浪花游泳培训中心", register.form.get("realname"));
        assertEquals("游泳", register.form.get("item"));
        assertEquals("浪花游泳馆", register.form.get("location_address"));
        assertEquals("057188880000", register.form.get("telephone"));
        // Only the presence of business_pic is checked, not the photo's bytes.
        assertTrue(register.form.containsKey("business_pic"));
        // then signed in as the new organisation
        assertEquals("13800001111", s.request("api/reg/login_jigou").form.get("user_mobile"));
        assertEquals("301", SPUtils.getString2("uid", ""));
        assertTrue(s.texts().toString(), s.texts().contains("注册成功，请等待审核"));
        s.clickText("确定");
        // Confirming the success dialog is what finishes the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNextStepNamesTheMissingFields() {
        Screen s = Screen.open("jigou-register", JiGouRegisterStep2Activity.class, null);
        s.type("view_value_phone", "13800001111");
        s.type("view_value_jigou_full_name", "浪花游泳培训中心");
        s.click("view_next_step");
        // All shown texts are joined with newlines, so a label matches whether it sits in the
        // dialog's title or in its message.
        String message = String.join("\n", s.texts());
        assertTrue(message, message.contains("请填写以下信息："));
        for (String label : List.of("验证码", "密码", "机构法人", "营业执照照片", "定位地址", "请选择运动项目")) {
            assertTrue(label, message.contains(label));
        }
        // The typed full name and phone must not be listed. 手机号 is matched with its line break, so
        // other texts that merely contain it do not count.
        assertTrue(message, !message.contains("机构全称") && !message.contains("手机号\n"));
    }
}
