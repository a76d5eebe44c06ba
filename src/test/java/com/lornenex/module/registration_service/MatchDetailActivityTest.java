/*
 * Opens the match detail for activity id 45 as user 7 and waits for a known text from the reply
 * before it asserts. The first test checks the request's id, the shown fields and the sign-up
 * button, then clicks the button. The second follows each link in turn and finishes the opened
 * activity each time, so the next click lands on the detail screen again.
 */
package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.module.registration_service.ui.MatchDetailActivity;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.module.Await;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's detail: the match asked for by id with its timeline and sign-up count; the open sign-up button, the sign-up count and the rules follow the server's links; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {

    @Test
    public void showsTheMatchAndSignUpFollowsItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("match-detail", MatchDetailActivity.class, Screen.extras("activity_id", "45"));
        Await.until(s, () -> s.texts().contains("市青少年游泳锦标赛"));
        // The request's form must carry the id given as the extra, which shows the screen takes it
        // from its intent.
        assertEquals("45", s.request("api/activity/activity_detail_intro_wap").form.get("activity_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("市青少年游泳锦标赛", "7月10日", "杭州", "市游泳协会", "12人报名", "报名", "7月1日")));
        assertEquals("立即报名", s.text("btView"));
        // The label together with clickability marks the sign-up as open, and the click then
        // brings ZGXHomeActivity to the top.
        assertTrue(s.driver.view("btView").isClickable());

        s.click("btView");
        assertEquals(ZGXHomeActivity.class, s.top().getClass());
    }

    @Test
    public void theSignUpCountAndRulesFollowTheirLinksAndBackCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("match-detail", MatchDetailActivity.class, Screen.extras("activity_id", "45"));
        // Waits for the rules text rather than the title, so the rules link is shown before it is
        // clicked.
        Await.until(s, () -> s.texts().contains("分年龄组进行"));
        s.clickText("12人报名");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("special_id"));
        // Finishing the opened list puts the detail back on top, so the following clickText
        // reaches it.
        s.top().finish();
        s.clickText("赛事规程");
        assertEquals("63", s.top().getIntent().getStringExtra("special_id"));
        s.top().finish();
        // Kept before the click, so the check afterwards is made on the detail activity itself.
        Activity detail = s.top();
        s.clickText("返回");
        assertTrue(detail.isFinishing());
    }
}
