/*
 * Each test logs in as user 7, opens GradingTestInfoListActivity with isGuardian Y, and runs the
 * driver 1.5 seconds so the chained requests finish before anything is checked. The first
 * rank_score_list_4_9_4 request fetches the children, and a second one follows for the first
 * child. Each dialog is closed with iv_close before the next is opened, and answerFrom swaps in
 * another answer set partway through a test.
 */
package com.lornenex.module.grading_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lornenex.module.grading_test.ui.activity.GradingTestInfoListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Grading test records for a guardian: the guardian's children come first, the first child's records are then asked for and listed; a record's grade, its exam's details (a cloud assessment's with its time) and its sign-in code open in dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GradingTestInfoListActivityTest {

    @Test
    public void aGuardianSeesTheFirstChildsRecordsAndTheirGrade() {
        Screen.login("7", "1");
        Screen s = Screen.open("grading-guardian", GradingTestInfoListActivity.class, Screen.extras("isGuardian", "Y"));
        s.driver.run(1500);
        // Two calls are expected. The first, with an empty uid, fetches the guardian's children;
        // the second carries the first child's uid 301. Both keep to_uid 7, the logged-in user.
        List<ApiServer.Request> asked = s.requests("api/user/rank_score_list_4_9_4");
        assertEquals(2, asked.size());
        assertEquals("", asked.get(0).form.get("uid"));
        assertEquals("7", asked.get(0).form.get("to_uid"));
        assertEquals("301", asked.get(1).form.get("uid"));
        assertEquals("7", asked.get(1).form.get("to_uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("杭州游泳考点"));
        assertTrue(texts.contains("王小明"));
        // The row's select button asks score_list by the record's baoming_id 901, and the answered
        // grade 92分 then shows.
        s.click(s.row("rv_grading_list", 0), "tv_grading_test_select");
        assertEquals("901", s.request("api/grade/score_list").form.get("baoming_id"));
        assertTrue(s.texts().toString(), s.texts().contains("92分"));
    }

    @Test
    public void aRecordsExamInfoAndSignInCodeOpenInDialogs() {
        Screen.login("7", "1");
        Screen s = Screen.open("grading-guardian", GradingTestInfoListActivity.class, Screen.extras("isGuardian", "Y"));
        s.driver.run(1500);
        s.clickText("考试信息");
        assertEquals("901", s.request("api/grade/exam_info").form.get("baoming_id"));
        List<String> texts = s.texts();
        // Each field of the exam dialog is checked, down to the organiser label with its colon and
        // the time wrapped in 「」 after 上午：.
        assertTrue(texts.toString(), texts.containsAll(List.of("主办机构:", "杭州游泳协会", "现场签到", "杭州市体育馆", "2026-07-01", "「上午：09:00-11:30」", "请携带泳具")));
        // The dialog is closed before the answer set changes, so the next 考试信息 opens a new dialog
        // built from the cloud assessment's answer.
        s.click("iv_close");
        s.answerFrom("grading-yunceping"); // a cloud assessment (ceping_type 2) names its time alone
        s.clickText("考试信息");
        s.seen("2026-08-08 10:00-11:00");
        s.click("iv_close");
        // 签到 opens a dialog whose code image must hold a drawable.
        s.clickText("签到");
        assertNotNull(((ImageView) s.driver.view("iv_pic_code")).getDrawable());
    }

    @Test
    public void aGuardianWithoutChildrenSeesTheScreenWithoutRecords() {
        Screen.login("7", "1");
        Screen s = Screen.open("grading-no-children", GradingTestInfoListActivity.class, Screen.extras("isGuardian", "Y"));
        s.driver.run(1500);
        // With no children the second request is not sent. Even so, the screen keeps its title
        // 考级信息, stays open and shows the empty text 暂无内容.
        assertEquals(1, s.requests("api/user/rank_score_list_4_9_4").size());
        assertEquals("考级信息", s.top().getTitle().toString());
        assertFalse(s.top().isFinishing());
        s.seen("暂无内容");
    }
}
