/*
 * Drives the mailing-address list screen through the Screen helper against canned server answers
 * chosen by a data case name. It checks the list request, how rows are drawn, deleting, server
 * refusals, the editor hand-off and the pick result for a pay order. Every test goes through open,
 * which signs in as uid 7 before the screen starts, so each assertion that a request carries uid 7
 * depends on that order. The delete and save tests read the newest request logged by the stub API
 * server to show the list was asked for again after the action.
 */
package com.jalrinix.medo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrinix.medo.ui.persondocument.AddressBean;
import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressItemBean;
import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressListActivity;
import com.jalrinix.medo.ui.setting.mailing_address.edit_address.EditMaillingAddressActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The user's mailing addresses: listed from the server, deleted, edited, or picked for a pay order. */
@RunWith(RobolectricTestRunner.class)
public class MaillingAddressListActivityTest {
    /**
     * Only the pay-order flag varies between callers; when it is false the key is left out of the
     * extras entirely rather than put as false.
     */
    private static Screen open(String dataCase, boolean forPayOrder) {
        // Login must come before Screen.open because the list request goes out as the screen
        // starts, and the tests expect its uid field to be 7.
        Screen.login("7", "1");
        Bundle extras = new Bundle();
        if (forPayOrder) extras.putBoolean("KEY_FROM_PAY_ORDER", true);
        Screen s = Screen.open(dataCase, MaillingAddressListActivity.class, extras);
        return s;
    }

    @Test
    public void listsTheAddressesWithMaskedMobilesAndTheDefaultMark() {
        // In the medo-addresses case row 0 is the default address (王芳, id 11) and row 1 is 李强 (id
        // 12); the later tests rely on that order.
        Screen s = open("medo-addresses", false);
        assertEquals("7", s.request("api/user/my_mail_address_list").form.get("uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("收货地址"));
        assertTrue(texts.contains("王芳"));
        // The assertion expects the mobile in masked form, with the first three and last four
        // digits kept and the middle four replaced by stars.
        assertTrue(texts.contains("138****1234"));
        assertTrue(texts.contains("浙江省 杭州市 西湖区"));
        assertTrue(texts.contains("中山路8号"));
        // Rows are looked up by their position in the RecyclerView; the default marker is visible
        // on row 0 and removed with GONE, not INVISIBLE, on row 1.
        View first = s.row("rv_address_list", 0), second = s.row("rv_address_list", 1);
        assertEquals(View.VISIBLE, first.findViewById(com.lornenex.sporteducation.R.id.tv_default_address).getVisibility());
        assertEquals(View.GONE, second.findViewById(com.lornenex.sporteducation.R.id.tv_default_address).getVisibility());
    }

    @Test
    public void deletingARowSendsItsIdAndReloadsTheList() {
        Screen s = open("medo-addresses", false);
        // the row's delete lies right of it, shown by a swipe to the left
        s.swipeLeft(s.seen("李强"));
        // Row 1 is 李强, so the delete request must carry address_id 12 together with uid 7.
        s.click(s.row("rv_address_list", 1), "tv_delete_address");
        assertEquals("12", s.request("api/user/delete_my_mail_address").form.get("address_id"));
        assertEquals("7", s.request("api/user/delete_my_mail_address").form.get("uid"));
        assertEquals("删除成功", Screen.toast());
        // After the success notice the list is requested again, so the newest request logged by
        // the stub server is the list route and not the delete.
        List<stubs.apiserver.ApiServer.Request> sent = com.lornenex.run.AppDriver.api().requests();
        assertEquals("api/user/my_mail_address_list", sent.get(sent.size() - 1).route);
    }

    @Test
    public void refusalsShowTheServersMessage() {
        // In the refused case the list request itself is refused, and its message shows as a
        // toast.
        Screen s = open("medo-addresses-refused", false);
        assertEquals("请先绑定手机", Screen.toast());
        MaillingAddressListActivity screen = (MaillingAddressListActivity) s.top();
        // Posting DeleteMaillingAddress with id 12 to the default EventBus starts a delete without
        // any swipe; the 1500 ms run lets that request and its refusal complete.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.jalrinix.medo.ui.setting.mailing_address.address_list.DeleteMaillingAddress("12"));
        s.driver.run(1500);
        assertEquals("地址不存在", Screen.toast());
        // A refused delete must not reload the list, so the list route still has only the one
        // request made on opening.
        assertEquals(1, s.requests("api/user/my_mail_address_list").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theEditIconOpensTheEditorWithTheRowsAddress() {
        Screen s = open("medo-addresses", false);
        // Tapping row 0's edit icon passes the whole row bean, id 11, as the addressInfo extra,
        // and the editor fills its fields from that bean.
        s.click(s.row("rv_address_list", 0), "iv_edit_address");
        assertEquals(EditMaillingAddressActivity.class, s.top().getClass());
        MaillingAddressItemBean sent = (MaillingAddressItemBean) s.top().getIntent().getSerializableExtra("addressInfo");
        assertEquals("11", sent.getAddress_id());
        assertEquals("王芳", s.text("et_name"));
        assertEquals("文三路90号", s.text("et_more_address"));
        assertTrue(s.texts().contains("编辑收货地址"));
    }

    @Test
    public void savingInTheEditorReloadsTheList() {
        Screen s = open("medo-addresses", false);
        // The add entry opens the same editor without a row bean.
        s.click("cl_add_address");
        assertEquals(EditMaillingAddressActivity.class, s.top().getClass());
        EditMaillingAddressActivity editor = (EditMaillingAddressActivity) s.top();
        // Province 33, city 3301 and district 330106 are set by calling onAddressSelected
        // directly, without going through the picker.
        editor.onAddressSelected(new AddressBean("33", "浙江省", null), new AddressBean("3301", "杭州市", null), new AddressBean("330106", "西湖区", null));
        s.type("et_name", "赵敏");
        s.type("et_mobile", "13600002222");
        s.type("et_more_address", "学院路2号");
        s.click("tv_submit");
        // Polls up to 20 times at 500 ms each, 10 s in all, until the save request appears, then
        // runs 1500 ms more so the editor can finish and the list can reload.
        for (int i = 0; i < 20 && s.requests("api/user/my_mail_address_action").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        assertTrue(editor.isFinishing());
        List<stubs.apiserver.ApiServer.Request> sent = com.lornenex.run.AppDriver.api().requests();
        assertEquals("api/user/my_mail_address_list", sent.get(sent.size() - 1).route);
    }

    @Test
    public void aRowIsPickedOnlyWhenOpenedForAPayOrder() {
        // Without the pay-order flag, tapping a row's container neither finishes nor leaves the
        // list screen.
        Screen plain = open("medo-addresses", false);
        plain.click(plain.row("rv_address_list", 1), "cl_container");
        assertFalse(plain.top().isFinishing());

        Screen s = open("medo-addresses", true);
        Activity screen = s.top();
        s.click(s.row("rv_address_list", 1), "cl_container");
        // When opened for a pay order, the tap finishes the screen with RESULT_OK and the row's
        // fields as extras; address_content joins province, city and district with spaces and
        // appends the street with no space, so 玄武区 and 中山路8号 become 玄武区中山路8号.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("12", result.getStringExtra("address_id"));
        assertEquals("江苏省 南京市 玄武区中山路8号", result.getStringExtra("address_content"));
        assertEquals("13912345678", result.getStringExtra("TEL"));
        assertEquals("李强", result.getStringExtra("NAME"));
    }
}
