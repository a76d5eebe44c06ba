/*
 * Runs OrtherProjectApplyActivity under Robolectric through the Screen helper. Each test logs in
 * as uid 7 and opens the activity with the same extras: site 9, athletes_identity 1 and a title.
 * Each then waits until the baoming_verify request has been made before it acts or reads.
 * Assertions read the form fields of recorded requests and the texts now on screen. The last test
 * opens the set named "modb-other-apply-no-children" instead of the usual one.
 */
package com.lornenex.module.swimming_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.swimming_register.ui.activity.OrtherProjectApplyActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another project's sign-up form: an exam site whose subjects are chosen by level hosts the examinee part, which asks the server for the examinee's sign-up data and binds its notes; picking a level lists that level's subjects, and a subject picked there is sent; the form is sent once the rules are agreed to. */
@RunWith(RobolectricTestRunner.class)
public class OrtherProjectApplyActivityTest {

    @Test
    public void aSiteWithLevelSubjectsHostsTheExamineePart() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-other-apply", OrtherProjectApplyActivity.class,
                Screen.extras("uid", "7", "kaodianId", "9", "athletes_identity", "1", "title", "游泳考级"));
        // Waiting on baoming_verify means get_baoming_info_2 has already been recorded, so both
        // requests can be read at once.
        Await.until(s, () -> !s.requests("api/grade/baoming_verify").isEmpty());
        // The kaodianId extra "9" is sent as kaodian_id on both loading requests.
        assertEquals("9", s.request("api/grade/get_baoming_info_2").form.get("kaodian_id"));
        assertEquals("9", s.request("api/grade/baoming_verify").form.get("kaodian_id"));
        // This lets the driver run a further 1000 so the answers are bound to the views before the
        // texts are read.
        s.driver.run(1000);
        assertTrue(s.texts().toString(), s.texts().contains("请如实填写考生信息"));
        // examinee_notes_str shows the notes text from the sign-up data.
        assertEquals("考生须由监护人报名", s.text("examinee_notes_str"));
    }

    @Test
    public void pickingALevelListsItsSubjectsAndAPickedSubjectIsSent() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-other-apply", OrtherProjectApplyActivity.class,
                Screen.extras("uid", "7", "kaodianId", "9", "athletes_identity", "1", "title", "游泳考级"));
        Await.until(s, () -> !s.requests("api/grade/baoming_verify").isEmpty());
        // Tapping etLevel opens the level picker, and 确定 takes the level it starts on.
        s.click("etLevel");
        s.clickText("确定");
        Await.until(s, () -> s.texts().contains("自由泳"));
        // That starting level is sent as rank 3 on get_subject_info, and its subjects 蛙泳 and 自由泳
        // are then listed.
        assertEquals("3", s.request("api/grade/get_subject_info").form.get("rank"));
        assertTrue(s.texts().toString(), s.texts().contains("蛙泳"));
        assertTrue(s.texts().contains("自由泳"));

        // a subject picked in the list is sent with the form
        s.clickText("100米");
        // iv_check_status ticks the rules box, and a name and ID number are filled before 提交.
        // Without the tick, 提交 only shows the prompt checked in the next test.
        s.click("iv_check_status");
        s.type("etUserName", "王小明");
        s.type("etIdCardNum", "330102200801011234");
        s.clickText("提交");
        // The 100米 subject picked above goes out as subject_str 521 with the form.
        assertEquals("521", s.request("api/grade/baoming_action_3").form.get("subject_str"));
    }

    @Test
    public void theFormIsSentOnceTheRulesAreAgreedTo() {
        Screen.login("7", "1");
        Screen s = Screen.open("modb-other-apply", OrtherProjectApplyActivity.class,
                Screen.extras("uid", "7", "kaodianId", "9", "athletes_identity", "1", "title", "游泳考级"));
        Await.until(s, () -> !s.requests("api/grade/baoming_verify").isEmpty());
        // With the rules box unticked, 提交 shows the agreement prompt and sends nothing.
        s.clickText("提交");
        assertTrue(s.texts().toString(), s.texts().contains("请阅读并同意《考生考试管理办法》"));
        // 确定 closes the prompt so the rules link can be reached.
        s.clickText("确定");
        // The rules link starts WebWithUidAndShareActivity and passes the page address in the url
        // extra.
        s.clickText("《考生考试管理办法》");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://www.regulation.example/rules.html", s.top().getIntent().getStringExtra("url"));
        // Finishing the web screen puts the form back on top for the steps that follow.
        s.top().finish();

        s.click("iv_check_status");
        s.type("etUserName", "王小明");
        s.type("etIdCardNum", "330102200801011234");
        s.clickText("提交");
        // Name and ID are sent as typed. athletes_identity comes from the extras and login_uid
        // from the login.
        java.util.Map<String, String> sent = s.request("api/grade/baoming_action_3").form;
        assertEquals("王小明", sent.get("realname"));
        assertEquals("330102200801011234", sent.get("idcard"));
        assertEquals("1", sent.get("athletes_identity"));
        assertEquals("7", sent.get("login_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("报名成功"));
    }

    @Test
    public void confirmingTheEmptyPickerOfASubjectWithoutPartsKeepsTheForm() {
        Screen.login("7", "1");
        // In this set the listed subject has no parts, so its picker opens with nothing to choose.
        Screen s = Screen.open("modb-other-apply-no-children", OrtherProjectApplyActivity.class,
                Screen.extras("uid", "7", "kaodianId", "9", "athletes_identity", "1", "title", "游泳考级"));
        Await.until(s, () -> !s.requests("api/grade/baoming_verify").isEmpty());
        s.click("etLevel");
        s.clickText("确定");
        Await.until(s, () -> s.texts().contains("蛙泳"));
        // Tapping the first subject row opens that empty picker.
        s.clickRow("rvProjects", 0);
        s.clickText("确定");
        // Confirming the empty picker leaves the form on top with its subject list still shown.
        assertEquals(OrtherProjectApplyActivity.class, s.top().getClass());
        assertTrue(s.texts().toString(), s.texts().contains("自由泳"));
    }
}
