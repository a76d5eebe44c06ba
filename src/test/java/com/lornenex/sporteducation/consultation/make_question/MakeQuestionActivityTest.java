/*
 * Drives MakeQuestionActivity the way a person asks a question. Each test signs in with
 * Screen.login and opens the screen with a consultType extra and a MakeQuestionParamsBean under
 * "params". It then types and clicks, and reads back the form the screen posted through s.request.
 * The free cases check that the flower field is hidden and that empty content is refused; the paid
 * case follows the send on to the payment screen.
 */
package com.lornenex.sporteducation.consultation.make_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking a question: a free one (with no flowers) needs its content and is sent; a paid one to a school's expert is sent with the flowers and opens the payment; the flowers are hidden when the server asks for no payment. */
@RunWith(RobolectricTestRunner.class)
public class MakeQuestionActivityTest {

    /**
     * Opens the screen as consult type "1" with the given question source, and checks that the
     * source reached the question_add request before returning the screen. The paid test below
     * also uses type "1" and source "2" yet shows the flowers, so the source alone does not hide
     * them.
     */
    private static Screen ask(String source) {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("consultType", "1");
        extras.putSerializable("params", new MakeQuestionParamsBean(source, "3", "51", "", "北京体育大学", "3"));
        Screen s = Screen.open("app2-make-question", MakeQuestionActivity.class, extras);
        assertEquals(source, s.request("api/consult/question_add").form.get("question_source"));
        return s;
    }

    @Test
    public void aFreeQuestionHidesTheFlowers() {
        Screen s = ask("2");
        assertFalse(s.driver.view("et_flower_num").isShown());
        assertFalse(s.driver.view("tv_flower_notes").isShown());
    }

    @Test
    public void aFreeFollowUpHidesTheFlowers() {
        Screen s = ask("4");
        assertFalse(s.driver.view("et_flower_num").isShown());
    }

    @Test
    public void aFreeQuestionNeedsItsContentAndIsSent() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("consultType", "2");
        extras.putSerializable("params", new MakeQuestionParamsBean("1", "", "", "", "", ""));
        Screen s = Screen.open("make-question-free", MakeQuestionActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().contains("提问须知\n请文明提问"));
        s.seen("提问须知\n请文明提问");
        assertFalse("a free question has no flower stepper", s.texts().contains("+"));
        // Submitting before typing is refused with the empty-content toast; the sent form is only
        // checked after text is typed.
        s.clickText("提交");
        assertEquals("提问内容不能为空", Screen.toast());
        s.type("et_make_question", "孩子几岁学游泳合适？");
        s.clickText("提交");
        java.util.Map<String, String> sent = s.request("api/consult/question_add_action").form;
        assertEquals("1", sent.get("question_source"));
        assertEquals("孩子几岁学游泳合适？", sent.get("question_content"));
        // consult_type repeats the consultType extra "2", not the question source.
        assertEquals("2", sent.get("consult_type"));
        assertEquals("提问成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aPaidQuestionToASchoolIsSentWithTheFlowersAndOpensThePayment() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("consultType", "1");
        extras.putSerializable("params", new MakeQuestionParamsBean("2", "", "51", "http://example.invalid/school.png", "北京体育大学", ""));
        Screen s = Screen.open("make-question-paid", MakeQuestionActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("北京体育大学", "每朵花1元", "支付并提问")));
        // The flower field starts at "10"; one tap on "+" raises it, so the form below carries
        // "11".
        assertEquals("10", s.text("et_flower_num"));
        s.clickText("+");
        s.type("et_make_question", "单招需要几级证书？");
        s.clickText("支付并提问");
        java.util.Map<String, String> sent = s.request("api/consult/question_add_action").form;
        assertEquals("51", sent.get("college_uid"));
        assertEquals("11", sent.get("flower_num"));
        // The key must be present with an empty value, since a missing key would make get return
        // null and fail this check.
        assertEquals("", sent.get("question_parent_id"));
        // A paid send ends on OrderPayActivity, which receives the order number as its
        // order_number extra.
        assertEquals(com.lornenex.module.viprenew.ui.activity.OrderPayActivity.class, s.top().getClass());
        assertEquals("Q20260301", s.top().getIntent().getStringExtra("order_number"));
    }
}
