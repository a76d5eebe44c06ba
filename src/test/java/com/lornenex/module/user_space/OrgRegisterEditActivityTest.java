/*
 * Runs OrgRegisterEditActivity as user 7. The record loads from jg_renzheng with the uid, and the
 * form starts locked with status 认证失败. The title's right button unlocks the form and shows
 * view_next_step. That button compares the form with the loaded record: it shows 您没有修改任何信息 when
 * nothing changed, or sends the whole record to jg_renzheng_action. The second test checks that
 * after a change is sent and the record reloaded, the compare uses the saved values.
 */
package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.user_space.ui.activity.OrgRegisterEditActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An institution's registration record: a refused record loads locked and tells why; unlocked, its project row opens the picker, an unchanged form is not sent, a changed one is sent whole with the stored location. */
@RunWith(RobolectricTestRunner.class)
public class OrgRegisterEditActivityTest {

    @Test
    public void aChangedRecordIsSentWholeAndAnUnchangedOneIsNot() {
        Screen.login("7", "1");
        Screen s = Screen.open("org-register", OrgRegisterEditActivity.class, null);
        // textNow reads the status without waiting, so Await polls it until the record has bound.
        Await.until(s, () -> "认证失败".equals(s.textNow("btStatus")));
        assertEquals("7", s.request("api/renzheng/jg_renzheng").form.get("uid"));
        assertEquals("浪花游泳俱乐部", s.text("view_value_jigou_full_name"));
        assertEquals("张三", s.text("view_value_legal_person"));
        assertEquals("认证失败", s.text("btStatus"));
        // Locked, the next-step button is INVISIBLE.
        assertEquals(View.INVISIBLE, s.driver.view("view_next_step").getVisibility());
        s.seen("浪花游泳俱乐部");
        // 查看原因 opens a dialog with the refusal reason, and 确定 closes it.
        s.clickText("查看原因");
        assertTrue(s.texts().toString(), s.texts().contains("营业执照模糊"));
        s.clickText("确定");

        // Unlocking shows the next-step button.
        s.clickTitleRight();
        assertEquals(View.VISIBLE, s.driver.view("view_next_step").getVisibility());
        assertFalse("unlocked, the status group hides its badge", s.texts().contains("认证失败"));
        // The 游泳 project row opens a wheel picker, and 取消 closes it with the project unchanged.
        s.clickText("游泳");
        assertTrue("the project row opens its picker", Screen.shownWheel() != null);
        s.clickText("取消");
        // The form still equals the loaded record, so the no-change dialog shows and
        // jg_renzheng_action is never sent.
        s.click("view_next_step");
        assertTrue(s.texts().toString(), s.texts().contains("您没有修改任何信息"));
        assertEquals(0, s.requests("api/renzheng/jg_renzheng_action").size());

        // The name is typed with spaces around it. It is sent trimmed as faren_realname 赵六.
        s.type("view_value_legal_person", " 赵六 ");
        s.click("view_next_step");
        Await.until(s, () -> s.texts().contains("认证信息修改申请已提交"));
        Map<String, String> sent = s.request("api/renzheng/jg_renzheng_action").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("赵六", sent.get("faren_realname"));
        // Untouched fields go with the change as loaded, including the stored lat 30.2, which the
        // form never edits.
        assertEquals("浪花游泳俱乐部", sent.get("realname"));
        assertEquals("13800000000", sent.get("lx_phone"));
        assertEquals("文三路1号", sent.get("address"));
        assertEquals("30.2", sent.get("lat"));
        assertEquals("游泳", sent.get("item"));
        assertTrue(s.texts().toString(), s.texts().contains("认证信息修改申请已提交"));
    }

    @Test
    public void aSentChangeIsNotSentAgainOnceSaved() {
        Screen.login("7", "1");
        // This set offers more than one project, so confirming the picker changes the item.
        Screen s = Screen.open("org-register-items", OrgRegisterEditActivity.class, null);
        Await.until(s, () -> "认证失败".equals(s.textNow("btStatus")));
        s.clickTitleRight();
        s.clickText("游泳");
        // 确定 takes the picker's current choice, which counts as a change.
        s.clickText("确定");
        s.click("view_next_step");
        Await.until(s, () -> s.texts().contains("认证信息修改申请已提交"));
        // Closing the submitted dialog fetches the record again, so the wait is for a second
        // jg_renzheng.
        s.clickText("确定");
        Await.until(s, () -> s.requests("api/renzheng/jg_renzheng").size() == 2);
        // The extra run lets the reloaded record bind before the form is unlocked again.
        s.driver.run(1000);
        s.clickTitleRight();
        s.click("view_next_step");
        assertTrue(s.texts().toString(), s.texts().contains("您没有修改任何信息"));
        // The reloaded record now holds the change, so the second next step finds no difference
        // and no second action is sent.
        assertEquals(1, s.requests("api/renzheng/jg_renzheng_action").size());
    }
}
