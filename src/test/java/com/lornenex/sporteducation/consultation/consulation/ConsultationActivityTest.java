/*
 * Checks the consultation screen across named data cases: the tabs a user or an expert sees, the
 * labels on the totals, question rows with answers or the waiting tip, an ad row, the user's and
 * the expert's own lists, and a school consultation's filter and schools. Rows are reached through
 * shownRow, which scrolls the RecyclerView until the row's top is on screen, because rows out of
 * view may not be laid out. Expert status comes from the server and is stored as
 * is_consult_expert. labelled checks on screen positions that a label sits just before its number.
 */
package com.lornenex.sporteducation.consultation.consulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Consultation: the questions the server lists, with the tabs a user or an expert (as the server says) gets; a school consultation's filter and schools. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationActivityTest {

    /** The row at a position, scrolled to (down, then back up) as a finger scrolls the list until its top shows. */
    private static android.view.View shownRow(Screen s, String listId, int position) {
        RecyclerView list = (RecyclerView) s.driver.view(listId);
        // Scans downward first (dir 1), then upward (dir -1), so a row above the current scroll is
        // found on the way back.
        for (int dir = 1; dir >= -1; dir -= 2) {
            while (true) {
                // findViewByPosition gives null for a position that is not laid out.
                android.view.View row = list.getLayoutManager().findViewByPosition(position);
                // A row counts only when its top edge lies inside the list's height; a row cut off
                // at the top has a negative top, so scrolling goes on.
                if (row != null && row.getTop() >= 0 && row.getTop() < list.getHeight()) return row;
                // When the list cannot scroll further this way, the other direction is tried.
                if (!list.canScrollVertically(dir)) break;
                // Each step scrolls a third of the height and never 0 px; a list 900 px high moves
                // 300 px per step.
                list.scrollBy(0, dir * Math.max(1, list.getHeight() / 3));
                // Running the driver 100 ms lets the scroll settle and new rows bind before the
                // next check.
                s.driver.run(100);
            }
        }
        // Falls back to s.row when no pass found the row with its top in view.
        return s.row(listId, position);
    }

    @Test
    public void aUserSeesTheQuestionsAndTheirOwnQuestionsTab() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-consult", ConsultationActivity.class, Screen.extras("consultType", "2"));
        // The tabs depend on user_status, asked for uid 7.
        assertEquals("7", s.request("api/public/user_status").form.get("uid"));
        ((RecyclerView) s.driver.view("rv_consulation")).scrollToPosition(1);
        s.driver.run(300);
        assertTrue(s.texts().toString(), s.texts().contains("体育单招需要什么条件？"));
        assertTrue(s.texts().contains("刘同学"));
        assertTrue(s.texts().contains("我的提问"));
        // An ordinary user gets 我的提问 and not the expert's 我的回答.
        assertFalse(s.texts().contains("我的回答"));
    }

    /** Fails unless the words stand on the same line just before the value, saying what it counts. */
    private static void labelled(Screen s, String label, String value) {
        // Index 0 holds x and index 1 holds y of each view on screen.
        int[] l = new int[2], v = new int[2];
        android.view.View lv = s.seen(label), vv = s.seen(value);
        lv.getLocationOnScreen(l);
        vv.getLocationOnScreen(v);
        // Same y, and the label's right edge at or left of the value's left edge: a label at x 100
        // that is 200 wide needs the value at x 300 or more.
        assertTrue(label + " is not just before " + value, l[1] == v[1] && l[0] + lv.getWidth() <= v[0]);
    }

    @Test
    public void theQuestionsTabSaysWhatItsTotalsCount() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-consult", ConsultationActivity.class, Screen.extras("consultType", "2"));
        labelled(s, "问题总数", "14");
        labelled(s, "未回答问题", "3");
    }

    @Test
    public void anAdAmongTheQuestionsTakesTheServersPictureRatio() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-consult-ad", ConsultationActivity.class, Screen.extras("consultType", "2"));
        android.view.View banner = shownRow(s, "rv_consulation", 2).findViewById(com.lornenex.sporteducation.R.id.iv_banner);
        // The ad's picture ratio is set on its ConstraintLayout params as 690:240 in this data
        // case.
        assertEquals("690:240", ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) banner.getLayoutParams()).dimensionRatio);
        // The question after the ad must still be reachable.
        s.swipedTo("单招文化课考什么？");
    }

    @Test
    public void aQuestionShowsTheExpertsAnswersAndAvatarsOrElseTheWaitingTip() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-consult-rows", ConsultationActivity.class, Screen.extras("consultType", "2"));
        android.view.View waiting = shownRow(s, "rv_consulation", 1);
        // A question without answers shows the waiting tip and hides the answer list.
        assertTrue(waiting.findViewById(com.lornenex.sporteducation.R.id.tv_answer_no_data_tip_content).isShown());
        assertFalse(waiting.findViewById(com.lornenex.sporteducation.R.id.rv_answers_has_data_list).isShown());
        android.view.View answered = shownRow(s, "rv_consulation", 2);
        assertFalse(answered.findViewById(com.lornenex.sporteducation.R.id.tv_answer_no_data_tip_content).isShown());
        RecyclerView avatars = answered.findViewById(com.lornenex.sporteducation.R.id.rv_answers_has_data_teachers_avatar);
        assertTrue(avatars.isShown());
        // Position 1 of the avatar list being laid out shows that the second expert's avatar is in
        // the row.
        assertTrue("both experts' avatars are in the row", avatars.getLayoutManager().findViewByPosition(1) != null);
        s.swipedTo("体育学院:需要二级运动员证书");
    }

    @Test
    public void aPaidExpertQuestionOffersAFollowUpThatOpensTheQuestionForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-consult-mine", ConsultationActivity.class, Screen.extras("consultType", "2"));
        s.clickText("我的提问");
        // the common area first: the user's own public questions, one under review and one refused
        for (String words : java.util.Arrays.asList("游泳考级几岁可以报？", "审核中", "考级证书多久能拿到？", "审核未通过")) s.swipedTo(words);
        s.clickText("专家区");
        // In the expert area the first row shows its answers and the second does not.
        assertTrue(shownRow(s, "rv_expert", 0).findViewById(com.lornenex.sporteducation.R.id.rv_answers_has_data_list).isShown());
        assertFalse(shownRow(s, "rv_expert", 1).findViewById(com.lornenex.sporteducation.R.id.rv_answers_has_data_list).isShown());
        s.clickText("追问");
        assertEquals(com.lornenex.sporteducation.consultation.make_question.MakeQuestionActivity.class, s.top().getClass());
        // 追问 opens the question form after asking question_add for question 5.
        assertEquals("5", s.request("api/consult/question_add").form.get("question_id"));
    }

    @Test
    public void anExpertGetsTheAnswersTab() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-consult-expert", ConsultationActivity.class, Screen.extras("consultType", "2"));
        // The expert flag the server returned is stored as Y.
        assertEquals("Y", SPUtils.getString2("is_consult_expert", ""));
        assertTrue(s.texts().toString(), s.texts().contains("我的回答"));
        assertFalse(s.texts().contains("我的提问"));
    }

    @Test
    public void anExpertsQuestionsShowTheirAnswersOrElseTheFollowUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-consult-expert", ConsultationActivity.class, Screen.extras("consultType", "2"));
        s.clickText("我的回答");
        // the common area first: the public questions, one still waiting and one answered
        for (String words : java.util.Arrays.asList("游泳考级几岁可以报？", "赵同学", "体育学院:一个月内")) s.swipedTo(words);
        // The row is scrolled into view first, so clickRow acts on a laid-out row.
        shownRow(s, "rv_answer_common", 1);
        s.clickRow("rv_answer_common", 1);
        assertEquals(com.lornenex.sporteducation.consultation.question_detail.QuestionDetailActivity.class, s.top().getClass());
        // Finishing the detail returns to the list, where the 专家区 tab is picked next.
        s.top().finish();
        s.clickText("专家区");
        android.view.View answered = shownRow(s, "rv_answer_expert", 0);
        assertTrue(answered.findViewById(com.lornenex.sporteducation.R.id.rv_answers_has_data_list).isShown());
        // An answered expert-area row shows its answers and no follow-up text.
        assertFalse(answered.findViewById(com.lornenex.sporteducation.R.id.tv_has_zhuiwen_content).isShown());
        android.view.View followedUp = shownRow(s, "rv_answer_expert", 1);
        assertTrue(followedUp.findViewById(com.lornenex.sporteducation.R.id.tv_has_zhuiwen_content).isShown());
        // A followed-up row shows the follow-up and hides the answer start.
        assertFalse(followedUp.findViewById(com.lornenex.sporteducation.R.id.tv_answer_has_data_start).isShown());
        for (String words : java.util.Arrays.asList("体育学院:需要二级运动员证书", "请问数学难吗？")) s.swipedTo(words);
        // The answer start in an answered row also opens the question detail.
        s.click(shownRow(s, "rv_answer_expert", 0), "tv_answer_has_data_start");
        assertEquals(com.lornenex.sporteducation.consultation.question_detail.QuestionDetailActivity.class, s.top().getClass());
    }

    @Test
    public void aSchoolConsultationFiltersTheQuestionsAndAsksASchoolsExpert() {
        Screen.login("7", "1");
        Screen s = Screen.open("consult-schools", ConsultationActivity.class, Screen.extras("consultType", "1"));
        assertEquals("1", s.request("api/consult/consult_index_list").form.get("consult_type"));
        for (String words : java.util.Arrays.asList("体育单招需要什么条件？", "单招文化课考什么？")) s.swipedTo(words);
        s.clickText("全部");
        s.clickText("招生问题");
        // Picking 招生问题 asks the list again with search 3 and shows the pick as the filter label.
        assertEquals("3", s.request("api/consult/consult_index_list").form.get("search"));
        assertEquals("招生问题", s.text("tv_choose_question"));

        s.clickText("学校");
        // The 学校 tab asks the college list in the same consult type 1.
        assertEquals("1", s.request("api/consult/college_list").form.get("consult_type"));
        for (String words : java.util.Arrays.asList("北京体育大学", "北京市海淀区", "上海体育学院")) s.swipedTo(words);
        // Row 1 has no address in this data case, and its address view is hidden.
        assertFalse("a school without an address shows none", shownRow(s, "rv_school", 1).findViewById(com.lornenex.sporteducation.R.id.tv_school_address).isShown());
        s.swipedTo("北京体育大学");
        s.clickText("咨询专家");
        assertEquals(com.lornenex.sporteducation.consultation.make_question.MakeQuestionActivity.class, s.top().getClass());
        // 咨询专家 opens the question form for the school whose row was clicked.
        assertEquals("北京体育大学", ((com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean) s.top().getIntent().getSerializableExtra("params")).getCollege_name());
    }
}
