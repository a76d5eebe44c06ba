/*
 * Tests the authentication entry screen. The first test opens real-name authentication, checks it
 * starts with type E and closes it, then opens coach authentication. There it checks that the
 * first page of certificates is requested and shown, and that submitting with none picked gives a
 * toast. Picking the uploaded certificate then sends it and finishes the picker with result 2000.
 * The second test checks that the submit text on the real-name form is readable.
 */
package com.lornenex.module.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.module.authentication.ui.activity.CoachAuthenticationSelect;
import com.lornenex.module.authentication.ui.activity.RealNameAuthenticationActivity;
import com.lornenex.module.authentication.ui.activity.RealNameOne;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Authentication entry: real-name opens its form as type E; coach authentication lists the user's certificates, needs one picked, sends it and closes with the code that closes the entry. */
@RunWith(RobolectricTestRunner.class)
public class RealNameOneTest {

    @Test
    public void coachAuthenticationSendsThePickedCertificate() {
        Screen.login("7", "1");
        Screen s = Screen.open("realname-coach", RealNameOne.class, null);
        s.clickText("实名认证");
        assertEquals(RealNameAuthenticationActivity.class, s.top().getClass());
        assertEquals("E", s.top().getIntent().getStringExtra("type"));
        // Finishing the real-name form returns to the entry, so the coach choice can be tapped
        // next.
        s.top().finish();
        s.clickText("教练员认证");
        Activity select = s.top();
        assertEquals(CoachAuthenticationSelect.class, select.getClass());
        assertEquals("1", s.request("api/renzheng/coach_renzheng_zs_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("选择认证证书", "官方游泳教练员证", "中国游泳协会颁发", "用户自行上传证书", "待审核", "去认证")));
        s.clickText("去认证");
        // No certificate is picked yet, so the toast asks for one and the picker stays open.
        assertEquals("请选择证书", Screen.toast());
        s.clickText("用户自行上传证书");
        s.clickText("去认证");
        Map<String, String> sent = s.request("api/renzheng/coach_renzheng_action").form;
        assertEquals("7", sent.get("uid"));
        // The picked row is sent with source "upload" and source_id 13.
        assertEquals("upload", sent.get("source"));
        assertEquals("13", sent.get("source_id"));
        assertTrue(select.isFinishing());
        // 2000 is the result code the picker leaves for the entry when it closes after sending.
        assertEquals(2000, shadowOf(select).getResultCode());
    }

    @Test
    public void realNameShowsAReadableSubmit() {
        Screen.login("7", "1");
        Screen s = Screen.open("realname-coach", RealNameOne.class, null);
        s.clickText("实名认证");
        assertEquals(RealNameAuthenticationActivity.class, s.top().getClass());
        Screen.readable((android.widget.TextView) s.seen("认证"), "认证");
    }
}
