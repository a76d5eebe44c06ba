/*
 * Fills the bind-card form for card 5. The code request goes out with the typed phone. Each
 * ID-card slot, imgZ then imgF, opens the picker and then receives a cropped photo through
 * onActivityResult, and each upload is awaited. Submit is refused with a toast until the agreement
 * is ticked. After that, the action request carries every typed field and both uploaded paths, and
 * submit is enabled again.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lornenex.module.Await;
import com.lornenex.run.AppDriver;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

import stubs.apiserver.ApiServer;

/**
 * Binding a bank card: 获取验证码 shows before its tap and asks the code for the typed phone; each ID-card
 * photo slot shows, opens the picker and its cropped photo is uploaded; nothing is sent before the
 * agreement is accepted; then the typed card and its photos are sent for the card being edited.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachGnBangKaActivityTest {

    @Test
    public void sendsTheTypedCardOnceTheAgreementIsAccepted() {
        Screen.login("7", "1");
        // The id extra becomes bank_card_id in both the load and the action requests.
        Screen s = Screen.open("gn-bind-card", CoachGnBangKaActivity.class, Screen.extras("id", "5"));
        assertEquals("5", s.request("api/energy/get_binding_bank_card_info").form.get("bank_card_id"));
        assertEquals("《提现服务协议》", s.text("tvXieyi"));
        s.type("etName", "张三");
        s.type("etIdCard", "330102199001011234");
        s.type("etBank", "6222020202020202");
        s.type("etBankName", "工商银行");
        s.type("etBankCreate", "杭州西湖支行");
        s.type("etPhone", "13800000000");
        // The code button must be visible before it is tapped.
        s.seen("获取验证码");
        s.clickText("获取验证码");
        // The phone goes in the get_code query string, not a form.
        assertEquals("13800000000", s.request("api/public/get_code").query.get("mobile"));
        s.type("tvCode", "1234");

        // Permissions are granted before the slots are tapped, and each tap is then expected to
        // show 相册.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        for (String slot : new String[] {"imgZ", "imgF"}) {
            s.seenView(slot);
            s.click(slot);
            assertTrue(s.texts().toString(), s.texts().contains("相册"));
            // Counting uploads first makes the wait below pass only on a new upload, not on one
            // from the previous slot.
            int uploads = s.requests("api/public/pic_upload").size();
            cropped(s.top(), slot);
            Await.until(s, () -> s.requests("api/public/pic_upload").size() > uploads);
            // Each photo upload is tagged with source bd_bank_card.
            assertEquals("bd_bank_card", s.request("api/public/pic_upload").form.get("source"));
        }
        s.click("tvSubmit");
        // Without the agreement ticked, submit only toasts and the action endpoint is never
        // called.
        assertEquals("请阅读并同意《提现服务协议》", Screen.toast());
        assertTrue(s.requests("api/energy/get_binding_bank_card_action").isEmpty());

        s.clickText("我已阅读并同意");
        s.click("tvSubmit");
        ApiServer.Request sent = s.request("api/energy/get_binding_bank_card_action");
        assertEquals("5", sent.form.get("bank_card_id"));
        assertEquals("张三", sent.form.get("realname"));
        assertEquals("330102199001011234", sent.form.get("idcard_secret"));
        assertEquals("6222020202020202", sent.form.get("bank_card_secret"));
        assertEquals("工商银行", sent.form.get("bank_name"));
        assertEquals("杭州西湖支行", sent.form.get("open_bank"));
        assertEquals("13800000000", sent.form.get("mobile_secret"));
        assertEquals("1234", sent.form.get("mobile_code"));
        // Both ID-card fields carry the same path, the one the scenario's upload answer returns
        // for each upload.
        assertEquals("/uploads/idcard.jpg", sent.form.get("idcard_pic"));
        assertEquals("/uploads/idcard.jpg", sent.form.get("idcard_back_pic"));
        // Submit is disabled while the request runs and must be enabled again after the answer.
        assertTrue("submit comes back once the server has answered", s.driver.view("tvSubmit").isEnabled());
    }

    /** The photo as the crop screen hands it back (request UCrop.REQUEST_CROP, the output file). */
    private static void cropped(Activity screen, String name) {
        // Writes a three-byte file to the cache dir, named after the slot, and hands its Uri back
        // as UCrop's output with REQUEST_CROP and RESULT_OK. onActivityResult is protected, hence
        // the reflection.
        try {
            File photo = new File(screen.getCacheDir(), name + ".jpg");
            java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
            Intent result = new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo));
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
                ClassParameter.from(int.class, com.yalantis.ucrop.UCrop.REQUEST_CROP),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
        } catch (java.io.IOException e) {
            // A failed write fails the test rather than going on without a photo.
            throw new AssertionError(e);
        }
    }
}
