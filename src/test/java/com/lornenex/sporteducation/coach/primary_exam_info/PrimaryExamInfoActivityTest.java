/*
 * Opens the primary-exam record screen with a signed-in uid and checks what its two info requests
 * put into its views. The first request fills the coach's details and names the first project,
 * which the screen then sends as project to the item request for the certificate and skill. An
 * error reply shows a toast and leaves out the skill-submit entry. A sign-up record opens the exam
 * status screen with its baomingId.
 */
package com.lornenex.sporteducation.coach.primary_exam_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.primary_exam_info.ui.SpecialSkillsSubmitListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.coach.exam_info.ExamInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A primary-school coach's exam record: the coach's details, the first signed-up project's certificate and skill, the exam's courses and the sign-up records; a record opens its exam. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryExamInfoActivityTest {

    @Test
    public void showsTheCoachAndTheFirstProjectsCertificate() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-primary-exam", PrimaryExamInfoActivity.class, null);
        assertEquals("7", s.request("api/coach/primary_baoming_info").form.get("uid"));
        assertEquals("张教练", s.text("tv_name"));
        assertEquals("男", s.text("tv_sex"));
        assertEquals("游泳", s.text("tv_select"));
        // The project sent here is the one shown from the first reply, so the second request
        // depends on the first.
        assertEquals("游泳", s.request("api/coach/primary_baoming_item_info").form.get("project"));
        // The certificate view holds more than the number, so only containment is checked.
        assertTrue(s.text("tv_zhengshu_num"), s.text("tv_zhengshu_num").contains("ZS2026001"));
        assertEquals("自由泳", s.text("tv_zxjn_value"));
        s.clickText("专项技能提交");
        assertEquals(SpecialSkillsSubmitListActivity.class, s.top().getClass());
    }

    @Test
    public void anErrorReplyLeavesNoSkillSubmit() {
        Screen.login("7", "2");
        Screen s = Screen.open("primary-exam-error", PrimaryExamInfoActivity.class, null);
        assertEquals("暂无报考信息", Screen.toast());
        assertFalse(s.texts().toString(), s.texts().contains("专项技能提交"));
    }

    @Test
    public void showsTheExamsCoursesAndRecordsAndARecordOpensItsExam() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-primary-exam", PrimaryExamInfoActivity.class, null);
        // the courses and records lie below the details: the page scrolls down to them
        s.seen("理论考试");
        s.seen("技能考核");
        s.clickText("初级游泳教练考核");
        assertEquals(ExamInfoActivity.class, s.top().getClass());
        // The record's id reaches the status screen as the baomingId string extra.
        assertEquals("88", s.top().getIntent().getStringExtra("baomingId"));
    }
}
