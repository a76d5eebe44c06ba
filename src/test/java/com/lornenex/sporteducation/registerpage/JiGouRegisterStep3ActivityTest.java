/*
 * Opens the exam-point application with strUid 9 and checks the load request and the saved
 * organisation details shown. A submit with nothing chosen must name both missing choices. Choices
 * go through choose(), which clicks a selector and reads the activity's popup field by reflection
 * to confirm it is showing. It then taps an option's text. A complete submit must post uid, item,
 * area id and basic id and open the payment screen with the returned order. The second test checks
 * that an edited address is sent instead of the loaded one.
 */
package com.lornenex.sporteducation.registerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Applying to be a skill-grade exam point: the organisation's saved details, the project and venue chosen, submitting leads to payment. */
@RunWith(RobolectricTestRunner.class)
public class JiGouRegisterStep3ActivityTest {

    /** Opens a selector and taps one of its options. */
    private static void choose(Screen s, String selector, String popupField, String option) throws Exception {
        s.click(selector);
        // The private PopupWindow field is looked up by name, so renaming itemPopup or areaPopup
        // in the activity makes this helper throw NoSuchFieldException.
        java.lang.reflect.Field f = JiGouRegisterStep3Activity.class.getDeclaredField(popupField);
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(s.top());
        // The popup must be showing before its option's text is tapped.
        assertTrue(popup.isShowing());
        s.clickText(option);
    }

    @Test
    public void theChosenProjectAndVenueAreSubmittedAndLeadToPayment() throws Exception {
        // the user has agreed to the privacy terms: the app then sets up the map SDKs (initSdks)
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("kaodian-register", JiGouRegisterStep3Activity.class, Screen.extras("strUid", "9"));
        // No Screen.login is made here, so the uid in the load request can only come from the
        // strUid extra.
        assertEquals("9", s.request("api/reg/apply_skill_kaodian").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("技能等级考点申请", "浙江省杭州市西湖区", "提交并支付")));
        assertEquals("文三路1号", s.text("view_detailed_address"));

        s.click("view_buy");
        String message = String.join("\n", s.texts());
        // Submitting with nothing chosen shows one message naming both the project and the venue
        // choice. 确定 dismisses it.
        assertTrue(message, message.contains("选择项目") && message.contains("选择场地信息"));
        s.clickText("确定");

        choose(s, "view_selector_item", "itemPopup", "跳水");
        choose(s, "view_selector_area", "areaPopup", "室内标准池");
        assertEquals("跳水", s.text("view_selector_item"));
        s.click("view_buy");
        ApiServer.Request r = s.request("api/reg/apply_skill_kaodian_action");
        assertEquals("9", r.form.get("uid"));
        assertEquals("跳水", r.form.get("item"));
        // The venue's text is shown but its id is sent: area_dict_id is the canned id of 室内标准池,
        // and basic_id is the record loaded on open.
        assertEquals("3", r.form.get("area_dict_id"));
        assertEquals("55", r.form.get("basic_id"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        // The order number comes from the submit answer, and order_to is kaodian for this flow.
        assertEquals("KD2026001", s.top().getIntent().getStringExtra("order_number"));
        assertEquals("kaodian", s.top().getIntent().getStringExtra("order_to"));
    }

    @Test
    public void theEditedDetailedAddressIsSubmitted() throws Exception {
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("kaodian-register", JiGouRegisterStep3Activity.class, Screen.extras("strUid", "9"));
        s.type("view_detailed_address", "文三路8号");
        choose(s, "view_selector_item", "itemPopup", "跳水");
        choose(s, "view_selector_area", "areaPopup", "室内标准池");
        s.click("view_buy");
        // The address is read from the field at submit time, so typing over the loaded 文三路1号
        // changes what is sent.
        assertEquals("文三路8号", s.request("api/reg/apply_skill_kaodian_action").form.get("address"));
    }
}
