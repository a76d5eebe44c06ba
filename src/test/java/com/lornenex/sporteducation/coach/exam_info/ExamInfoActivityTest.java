/*
 * Checks the sign-up status screen against three server replies, each picked by the key given to
 * Screen.open. The baomingId extra of 31 is sent in the form together with the uid. The approved
 * case also follows both ticket buttons: one opens the in-app ticket screen, the other a web page
 * whose url comes from the reply.
 */
package com.lornenex.sporteducation.coach.exam_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach exam sign-up's status: an approved one with its exam number, subjects and next step, a refused one with the reason, one without an examinee with its status. */
@RunWith(RobolectricTestRunner.class)
public class ExamInfoActivityTest {

    @Test
    public void anApprovedSignUpShowsItsNumberAndItsNextStep() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-exam-info", ExamInfoActivity.class, Screen.extras("baomingId", "31"));
        assertEquals("31", s.request("api/coach/my_baoming_info").form.get("baoming_id"));
        assertEquals("7", s.request("api/coach/my_baoming_info").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("审核通过"));
        assertTrue(s.texts().contains("市游泳馆考点"));
        assertTrue(s.texts().contains("2026120001"));
        assertTrue(s.texts().containsAll(java.util.List.of("游泳理论", "A01", "游泳实操", "已通过")));

        s.clickText("查看电子准考证");
        assertEquals(com.lornenex.sporteducation.coach.admission_ticket.AdmissionTicketActivity.class, s.top().getClass());
        // The ticket screen is finished by hand so that the next click lands on the status screen
        // again.
        s.top().finish();
        s.clickText("查看准考证");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // The web ticket's address reaches the web screen as the intent's url extra.
        assertEquals("http://example.invalid/ticket/31", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aRefusedSignUpShowsWhy() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-exam-info-refused", ExamInfoActivity.class, Screen.extras("baomingId", "31"));
        assertTrue(s.texts().toString(), s.texts().contains("审核未通过"));
        assertTrue(s.texts().contains("一寸照片不清晰"));
        // A refused sign-up shows its reason but offers no re-sign-up text.
        assertFalse(s.texts().contains("重新报名"));
    }

    @Test
    public void aSignUpWithoutAnExamineeShowsItsStatus() {
        Screen.login("7", "2");
        Screen s = Screen.open("exam-info-no-examinee", ExamInfoActivity.class, Screen.extras("baomingId", "31"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("2026年教练员考试", "暂无考生")));
        // Without an examinee the screen still offers a sign-up link, whose url the web screen
        // receives.
        s.clickText("去报名");
        assertEquals("http://example.invalid/signup/15", s.top().getIntent().getStringExtra("url"));
    }
}
