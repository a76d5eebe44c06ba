/*
 * Robolectric tests of the score entry screen opened with an apply_id. It asks for the examinees
 * by apply_id and for the subjects by sign-up id, and shows the scoring rules pop-up on opening.
 * The first examiner's submit shows a toast until a total result is picked, and sends nothing
 * until the rules are accepted; after that it sends 合格 as Y. Other tests cover the pop-up's size,
 * how subject rows are drawn, filtering examinees by entry state, and a subjects reply without
 * data.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ScoreSubjectLv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Score entry by the first examiner: the group's examinees, a pass/fail result that must be picked, the scoring rules that must be accepted, then the result sent; the examinees filtered by their entry state. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEnteringActivityTest {

    /**
     * Holds MyAppliction.isPrivacyAgreed as it was found. The field is static, so restore puts it
     * back and no later test sees the change.
     */
    private boolean agreed;

    @Before
    public void rulesNotYetAccepted() {
        agreed = MyAppliction.isPrivacyAgreed;
        // Cleared before each test, so the rules count as not yet accepted when the screen opens.
        MyAppliction.isPrivacyAgreed = false;
    }

    @After
    public void restore() {
        MyAppliction.isPrivacyAgreed = agreed;
    }

    @Test
    public void theFirstExaminerSendsTheResultOnlyWhenPickedAndTheRulesAccepted() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-score", ScoreEnteringActivity.class, Screen.extras("apply_id", "61"));
        assertEquals("61", s.request("api/user/score_examinee_list").query.get("apply_id"));
        assertEquals("31", s.request("api/user/score_entry_list").query.get("baoming_id"));
        assertTrue(s.texts().toString(), s.texts().contains("我已阅读并同意《考官评分须知》"));
        // Cancelling the pop-up leaves the rules unaccepted for the submits below.
        s.click("btn_notice_dialog_cancel");

        s.click("tv_first_examiner_submit");
        // Submitting with no total result picked only shows 请选择成绩.
        assertTrue(ShadowToast.showedToast("请选择成绩"));

        s.clickText("请选择总成绩");
        ListView results = (ListView) s.driver.view("lv_choose_change");
        // Row 1 of the choices is 合格, and it is touched through its row view.
        s.touch(results.getChildAt(1), "合格");
        assertEquals("合格", s.text("tv_choose_total_score"));

        s.click("tv_first_examiner_submit");
        // A picked result with unaccepted rules must still send no total_score_action.
        assertTrue(s.requests("api/user/total_score_action").isEmpty());
        // Tapping iv_status and then the dialog's confirm accepts the rules, so the next submit
        // goes out.
        s.click("iv_status");
        s.click("btn_notice_dialog_confirm");
        s.click("tv_first_examiner_submit");
        Map<String, String> sent = s.request("api/user/total_score_action").query;
        assertEquals("31", sent.get("baoming_id"));
        assertEquals("61", sent.get("apply_id"));
        // 合格 is sent as Y, together with the sign-up id, apply id and the logged-in uid.
        assertEquals("Y", sent.get("score"));
        assertEquals("7", sent.get("uid"));
    }

    /** The rules pop-up on opening is a readable panel: as wide as the app's other notices (280dp), 取消 and 确定 shown; 取消 closes it. */
    @Test
    public void theRulesPopUpShowsItsNoteAndButtons() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-score", ScoreEnteringActivity.class, Screen.extras("apply_id", "61"));
        View note = s.seen("我已阅读并同意《考官评分须知》");
        // The root view's width is the pop-up's width. The lower bounds of 240 px for the panel
        // and 200 px for the note guard against a collapsed panel.
        int panel = note.getRootView().getWidth();
        assertTrue("the pop-up is " + panel + " px wide, its note " + note.getWidth() + " px", panel >= 240 && note.getWidth() >= 200);
        s.seen("确定");
        s.clickText("取消");
        // After 取消 the pop-up is gone and the submit button shows.
        assertTrue(s.driver.view("tv_first_examiner_submit").isShown());
    }

    @Test
    public void anExaminerSeesTheExamineesSubjectsAGivenResultDrawnAndAnOpenOneToPick() {
        Screen.login("7", "1");
        Screen s = Screen.open("app3-score-subjects", ScoreEnteringActivity.class, Screen.extras("apply_id", "61"));
        // There are two subject rows. Row 0 already has 合格, drawn with background level 1. Row 1
        // has no result, so its chooser shows 请选择.
        ScoreSubjectLv list = (ScoreSubjectLv) s.driver.view("listview");
        assertEquals(2, list.getChildCount());
        View given = list.getChildAt(0), open = list.getChildAt(1);
        assertEquals("蛙泳50米", ((TextView) given.findViewById(R.id.tv_project)).getText().toString());
        assertEquals("合格", ((TextView) given.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(1, given.findViewById(R.id.cl_score).getBackground().getLevel());
        assertEquals("自由泳50米", ((TextView) open.findViewById(R.id.tv_project)).getText().toString());
        assertEquals(View.VISIBLE, open.findViewById(R.id.cl_score_container).getVisibility());
        assertEquals("请选择", ((TextView) open.findViewById(R.id.tv_choose_score)).getText().toString());
    }

    @Test
    public void theExamineesAreFilteredByTheirEntryState() {
        Screen.login("7", "1");
        Screen s = Screen.open("score-filter", ScoreEnteringActivity.class, Screen.extras("apply_id", "61"));
        s.click("btn_notice_dialog_cancel");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("王小明", "李小红")));
        // The first load asks with search 0, the 全部 state.
        assertEquals("0", s.request("api/user/score_examinee_list").query.get("search"));
        s.clickText("全部");
        ListView states = (ListView) s.driver.view("lv_choose_change");
        View notEntered = Screen.withText(states, "未录入");
        while (notEntered.getParent() != states) notEntered = (View) notEntered.getParent();
        s.touch(notEntered, "未录入");
        // 未录入 sends search 2 and becomes the filter's label.
        assertEquals("2", s.request("api/user/score_examinee_list").query.get("search"));
        assertEquals("未录入", s.text("tv_choose_change"));
    }

    /** A subjects reply without its data says there is nothing to show. */
    @Test
    public void aSubjectsReplyWithoutDataSaysSo() {
        Screen.login("7", "1");
        Screen s = Screen.open("score-subjects-no-data", ScoreEnteringActivity.class, Screen.extras("apply_id", "61"));
        // The subjects request is still made; a reply without data leads to the 暂无内容 toast.
        assertEquals("31", s.request("api/user/score_entry_list").query.get("baoming_id"));
        assertTrue(ShadowToast.showedToast("暂无内容"));
    }
}
