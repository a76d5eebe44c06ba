/*
 * Tests sign-up step 1 in change mode against recorded replies. Opening with isModify must load
 * the saved registration for the session's user id and fill the form, and Next must post the
 * edited form, then open step 2 with the same uid and mode. The second test removes the ID card
 * photo and expects Next to refuse without posting. UserSession.userId is static, so each test
 * sets it before opening.
 */
package com.lornenex.sporteducation.activity.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Sign-up step 1 when changing a registration: the saved answers fill the form, the changes are sent, step 2 opens. */
@RunWith(RobolectricTestRunner.class)
public class NewUserBaomingStep1ActivityTest {

    @Test
    public void theSavedAnswersAreFilledInChangedAndSent() {
        UserSession.userId = "42"; // as signing in leaves it
        Bundle extras = new Bundle();
        extras.putBoolean("isModify", true);
        Screen s = Screen.open("new-user-step1", NewUserBaomingStep1Activity.class, extras);
        ApiServer.Request load = s.request("edu/reg_one_step");
        assertEquals("42", load.query.get("id"));
        // An isModify extra of true must appear as is_update=Y on the load request.
        assertEquals("Y", load.query.get("is_update"));
        assertEquals("李小龙", s.text("mEtName"));
        assertEquals("BK2026042", s.text("mEtGaoKaoNumber"));

        s.click("mSpSex");
        // Choosing 女 in the sex spinner must be posted as code 2 in athlete_sex, not as the label.
        s.touch("女");
        s.type("mEtAddress", "文三路2号");
        s.click("mTvNext");
        s.driver.run(1500);
        ApiServer.Request sent = s.request("edu/reg_one_step_action");
        assertEquals("42", sent.query.get("id"));
        assertEquals("2", sent.form.get("athlete_sex"));
        // The province is never touched, so 33 is the saved value carried through unchanged.
        assertEquals("33", sent.form.get("baokao_province"));
        assertEquals("李小龙", sent.form.get("athlete_realname"));
        assertEquals("文三路2号", sent.form.get("address"));
        assertEquals("保存成功", Screen.toast());
        assertEquals(NewUserBaomingStep2Activity.class, s.top().getClass());
        assertEquals("42", s.top().getIntent().getStringExtra("uid"));
        assertTrue(s.top().getIntent().getBooleanExtra("isModify", false));
    }

    @Test
    public void aDeletedPhotoMustBeChosenAgainBeforeSending() {
        UserSession.userId = "42";
        Bundle extras = new Bundle();
        extras.putBoolean("isModify", true);
        Screen s = Screen.open("new-user-step1", NewUserBaomingStep1Activity.class, extras);
        s.click("mIVIDCardPhoto");
        // 删除 in the photo's menu clears the photo; Next must then report missing information and
        // post nothing.
        s.clickText("删除");
        s.click("mTvNext");
        s.driver.run(1500);
        assertEquals("您还有信息没有填写", Screen.toast());
        assertTrue(s.requests("edu/reg_one_step_action").isEmpty());
    }
}
