/*
 * Opens the address editor with or without a stored address bean in the addressInfo extra: without
 * one it adds, with one it edits. The region is picked in three wheel steps, each confirmation
 * fetching the next level for the id just chosen, so province 33 is sent to get_city and city 3302
 * to get_county. saved polls until the save request is logged and returns its form. A refused
 * answer set shows the server's message and keeps the screen open, and leaving with unsaved
 * changes asks first.
 */
package com.jalrinix.medo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressItemBean;
import com.jalrinix.medo.ui.setting.mailing_address.edit_address.EditMaillingAddressActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Adding or editing a mailing address: region picked province, city, county; the form checked in order; saved. */
@RunWith(RobolectricTestRunner.class)
public class EditMaillingAddressActivityTest {

    /**
     * Saved back unchanged, this bean sends address_id 11, province 33, city 3301, county 330106
     * and is_default N.
     */
    private static final MaillingAddressItemBean STORED = new MaillingAddressItemBean(
            "11", "王芳", "13800001234", "33", "3301", "330106", "N", "文三路90号", "浙江省 杭州市 西湖区");

    private static Screen open(String dataCase, MaillingAddressItemBean stored) {
        Screen.login("7", "1");
        Bundle extras = new Bundle();
        // No bean means no extra, which puts the screen in add mode with an empty address_id.
        if (stored != null) extras.putSerializable("addressInfo", stored);
        return Screen.open(dataCase, EditMaillingAddressActivity.class, extras);
    }

    /** Turns the shown picker to the second option and confirms. */
    private static void pickSecond(Screen s) {
        // Index 1 is the second option of whichever wheel is showing; the confirm button then
        // takes it.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
    }

    /** The save request, waited for: the first request of a test run can take longer than a tap's wait. */
    private static Map<String, String> saved(Screen s) {
        // Polls up to 20 times at 500 ms, then gives the reply 1500 ms.
        for (int i = 0; i < 20 && s.requests("api/user/my_mail_address_action").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        return s.request("api/user/my_mail_address_action").form;
    }

    @Test
    public void addsANewAddressWithTheRegionPickedLevelByLevel() {
        Screen s = open("medo-address-edit", null);
        Activity screen = s.top();
        assertTrue(s.texts().contains("新增收货地址"));
        s.type("et_name", "赵敏");
        s.type("et_mobile", "13600002222");
        s.type("et_more_address", "学院路2号");
        s.click("tv_basic_address");
        pickSecond(s);
        // The second province has id 33, sent to fetch its cities.
        assertEquals("33", s.request("api/public/get_city").form.get("id"));
        pickSecond(s);
        // The second city has id 3302, sent to fetch its counties.
        assertEquals("3302", s.request("api/public/get_county").form.get("id"));
        pickSecond(s);
        // The label joins the three chosen names with spaces.
        assertEquals("浙江省 宁波市 西湖区", s.text("tv_basic_address"));
        // One tap on the default toggle makes the save send is_default Y.
        s.click("tv_default_address");
        s.click("tv_submit");

        Map<String, String> saved = saved(s);
        assertEquals("7", saved.get("uid"));
        assertEquals("赵敏", saved.get("realname"));
        assertEquals("13600002222", saved.get("mobile"));
        assertEquals("33", saved.get("province"));
        assertEquals("3302", saved.get("city"));
        assertEquals("330106", saved.get("county"));
        assertEquals("学院路2号", saved.get("address_info"));
        assertEquals("Y", saved.get("is_default"));
        // A new address sends an empty address_id.
        assertEquals("", saved.get("address_id"));
        assertEquals("保存成功", Screen.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFormIsCheckedInOrderBeforeAnythingIsSent() {
        Screen s = open("medo-address-edit", null);
        s.click("tv_submit");
        assertEquals("请输入收货人姓名", Screen.toast());
        s.type("et_name", "赵敏");
        s.click("tv_submit");
        assertEquals("请输入手机号码", Screen.toast());
        s.type("et_mobile", "1360000");
        s.click("tv_submit");
        // Seven digits are refused as a number; the eleven-digit one below passes this check.
        assertEquals("请输入正确的手机号码", Screen.toast());
        s.type("et_mobile", "13600002222");
        s.click("tv_submit");
        // With name and mobile valid, the region is the last check, and still nothing is sent.
        assertEquals("请选择所在地区", Screen.toast());
        assertTrue(s.requests("api/user/my_mail_address_action").isEmpty());
    }

    @Test
    public void aStoredAddressIsSavedBackWithItsIdsAndARefusalKeepsTheScreen() {
        Screen s = open("medo-address-edit-refused", STORED);
        assertEquals("编辑收货地址", s.text("bar_title"));
        assertEquals("13800001234", s.text("et_mobile"));
        // The stored N shows as an unselected default toggle.
        assertFalse(s.driver.view("iv_default_address").isSelected());
        s.click("tv_submit");
        Map<String, String> saved = saved(s);
        assertEquals("11", saved.get("address_id"));
        assertEquals("33", saved.get("province"));
        assertEquals("3301", saved.get("city"));
        assertEquals("330106", saved.get("county"));
        assertEquals("N", saved.get("is_default"));
        // the refusal comes back over the network: on a busy machine it takes a moment longer
        com.lornenex.module.Await.until(s, () -> Screen.toast() != null);
        assertEquals("最多保存10个地址", Screen.toast());
        // A refused save leaves the editor open.
        assertFalse(s.top().isFinishing());
    }

    @Test
    public void leavingWithChangesAsksAndCancelDropsThem() {
        Screen unchanged = open("medo-address-edit", STORED);
        Activity first = unchanged.top();
        unchanged.click("rl_back_container");
        // With no changes, back finishes at once.
        assertTrue(first.isFinishing());

        Screen s = open("medo-address-edit", STORED);
        Activity screen = s.top();
        s.type("et_more_address", "文三路91号");
        s.click("rl_back_container");
        // After a change, back asks instead of finishing.
        assertFalse(screen.isFinishing());
        assertTrue(s.texts().contains("修改的信息尚未保存，确定要离开吗？"));
        s.clickText("取消");
        // Cancel leaves the screen without saving, so no save request is logged.
        assertTrue(screen.isFinishing());
        assertTrue(s.requests("api/user/my_mail_address_action").isEmpty());
    }
}
