/*
 * Tests sign-up step 2, whose fields are built from the server's reply into mLlForm. A blank
 * submit must toast and stay on the screen. Filling a text field and a choice must post their
 * values under the server's field keys and open step 3 with the same uid. In change mode, a saved
 * choice must show its label and be posted back as its key.
 */
package com.lornenex.sporteducation.activity.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Sign-up step 2: the server's fields, then the values sent and step 3 opened for the same user. */
@RunWith(RobolectricTestRunner.class)
public class NewUserBaomingStep2ActivityTest {

    @Test
    public void theServersFieldsAreFilledInSentAndStepThreeOpens() {
        Screen s = Screen.open("new-user-step2", NewUserBaomingStep2Activity.class, Screen.extras("uid", "42"));
        for (String words : java.util.List.of("就读学校", "运动等级")) s.seen(words);
        assertEquals("42", s.request("edu/reg_two_step").query.get("id"));

        s.click("mTvNext");
        assertEquals("您还有信息没有填写", Screen.toast());

        LinearLayout form = (LinearLayout) s.driver.view("mLlForm");
        // The test relies on child 1 of mLlForm being the school's text field and child 3 the
        // level's choice, as the recorded reply orders them; another field order moves these
        // indexes.
        EditText school = (EditText) form.getChildAt(1);
        s.tap(school, "就读学校's field");
        school.setText("实验中学");
        s.tap(form.getChildAt(3), "运动等级's choice");
        s.touch("二级");
        s.click("mTvNext");
        s.driver.run(1500);
        ApiServer.Request sent = s.request("edu/reg_two_step_action");
        assertEquals("实验中学", sent.form.get("school"));
        // The chosen label 二级 is posted as its key 2.
        assertEquals("2", sent.form.get("athlete_level"));
        assertEquals(NewUserBaomingStep3Activity.class, s.top().getClass());
        assertEquals("42", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void aSavedChoiceIsShownByItsKeyAndSentUnchanged() {
        android.os.Bundle extras = Screen.extras("uid", "42");
        extras.putBoolean("isModify", true);
        Screen s = Screen.open("new-user-step2-saved", NewUserBaomingStep2Activity.class, extras);
        s.seen("一级");
        s.click("mTvNext");
        s.driver.run(1500);
        ApiServer.Request sent = s.request("edu/reg_two_step_action");
        // The saved key 1 is shown as 一级 and posted back as 1, not as the label.
        assertEquals("1", sent.form.get("athlete_level"));
        assertEquals("实验中学", sent.form.get("school"));
    }
}
