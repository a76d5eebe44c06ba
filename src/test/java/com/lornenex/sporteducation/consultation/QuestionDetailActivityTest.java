package com.lornenex.sporteducation.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionActivity;
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean;
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A question's detail, opened through the navigation graph by area and role: a common question with its schools' answers
 * (asking a school's expert needs a certified user and asks in the question's consult type) or an expert's answer box; an expert-area question with its answers
 * and the asker's follow-up (its box and its 提交 ask in the question's consult type), or the expert's answer to that follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private static Screen open(String dataCase, boolean commonArea, boolean expert) {
        Screen.login("7", "1");
        SPUtils.putString("is_consult_expert", expert ? "Y" : "N");
        Bundle extras = Screen.extras("questionId", commonArea ? "3" : "5", "consultType", commonArea ? "1" : "2");
        extras.putBoolean("isCommonArea", commonArea);
        return Screen.open(dataCase, QuestionDetailActivity.class, extras);
    }

    /** Types an answer into the answer box and sends it from the keyboard. */
    private static void send(Screen s, String answer) {
        s.type("et_input_answer", answer);
        s.pressKey("et_input_answer");
    }

    @Test
    public void aCommonQuestionShowsItsAnswersAndAsksASchoolsExpertOnceCertified() {
        Screen s = open("question-detail", true, false);
        assertEquals("3", s.request("api/consult/public_detail").form.get("question_id"));
        for (String words : List.of("孩子几岁开始学游泳合适？", "王女士", "北京体育大学", "五岁左右可以开始")) s.swipedTo(words);
        // a common question names no school: the school's avatar and name are hidden with their box
        assertFalse(s.driver.view("iv_college_avatar").isShown());
        for (String words : List.of("上海体育学院", "看孩子的兴趣", "审核中")) s.swipedTo(words);
        s.swipedTo("北京体育大学");
        s.clickText("咨询专家");
        assertEquals("您还未认证，认证后才能提问", Screen.toast());
        SPUtils.putString("auth_audit_status", "3");
        s.clickText("咨询专家");
        assertEquals(MakeQuestionActivity.class, s.top().getClass());
        assertEquals("北京体育大学", ((MakeQuestionParamsBean) s.top().getIntent().getSerializableExtra("params")).getCollege_name());
        // the question is asked in the detail's consult type
        s.type("et_make_question", "几岁学蛙泳？");
        s.clickText("免费提问");
        assertEquals("1", s.request("api/consult/question_add_action").form.get("consult_type"));
    }

    @Test
    public void anExpertAnswersACommonQuestion() {
        Screen s = open("question-detail", true, true);
        send(s, "");
        assertEquals("回答内容不能为空", Screen.toast());
        assertTrue(s.requests("api/consult/expert_answer_action").isEmpty());
        send(s, "建议五岁以后");
        Map<String, String> sent = s.request("api/consult/expert_answer_action").form;
        assertEquals("3", sent.get("question_id"));
        assertEquals("建议五岁以后", sent.get("answer_content"));
        assertEquals("回答成功", Screen.toast());
    }

    @Test
    public void theAskerSeesTheExpertsAnswersAndFollowsUp() {
        Screen s = open("question-detail-expert", false, false);
        assertEquals("5", s.request("api/consult/expert_detail").form.get("question_id"));
        for (String words : List.of("体育单招需要什么条件？", "需要二级运动员证书", "证书怎么考？", "追问-追问审核中")) s.swipedTo(words);
        // only the unpaid follow-up offers its payment
        assertFalse(s.row("rv_question_detail", 2).findViewById(R.id.tv_pay_submit).isShown());
        assertTrue(s.row("rv_question_detail", 3).findViewById(R.id.tv_pay_submit).isShown());
        View box = s.driver.view("et_input_answer");
        assertEquals("the follow-up box is the tap target of its row", R.id.cl_input_answer_container, ((View) box.getParent()).getId());
        s.tap((View) box.getParent(), "follow-up box");
        assertEquals(MakeQuestionActivity.class, s.top().getClass());
        MakeQuestionParamsBean params = (MakeQuestionParamsBean) s.top().getIntent().getSerializableExtra("params");
        assertEquals("5", params.getQuestion_source());
        assertEquals("9", params.getQuestion_parent_id());
        assertEquals("31", params.getCollege_id());
        // the unpaid follow-up's 提交 asks in the same consult type as the follow-up box
        s.top().finish();
        s.clickText("提交");
        s.type("et_make_question", "在哪里考？");
        s.clickText("免费提问");
        assertEquals("2", s.request("api/consult/question_add_action").form.get("consult_type"));
    }

    @Test
    public void anExpertAnswersTheFollowUp() {
        Screen s = open("question-detail-expert", false, true);
        send(s, "在省体育局报名考试");
        Map<String, String> sent = s.request("api/consult/expert_answer_action").form;
        assertEquals("9", sent.get("question_id"));
        assertEquals("5", sent.get("question_parent_id"));
        assertEquals("回答成功", Screen.toast());
    }
}
