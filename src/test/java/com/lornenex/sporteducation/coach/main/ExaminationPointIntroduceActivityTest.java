/*
 * Opens an exam point's page with a kaodian_id extra and checks the detail request, the shown
 * point and its activity button. A second server reply that refuses the point is checked as well.
 */
package com.lornenex.sporteducation.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An exam point's introduction: the server's page for that point, its activity button opening the activity. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationPointIntroduceActivityTest {

    @Test
    public void showsThePointAndItsActivityButtonOpensIt() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-kaodian", ExaminationPointIntroduceActivity.class, Screen.extras("kaodian_id", "71"));
        // The kaodian_id extra and the uid travel as query parameters of the detail request.
        assertEquals("71", s.request("api/coach/exam_detail").query.get("kaodian_id"));
        assertEquals("7", s.request("api/coach/exam_detail").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("市游泳馆考点"));

        s.clickText("查看考点活动");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // The activity button opens the web screen with a url that carries the point's id, 71.
        assertEquals("http://example.invalid/kaodian/71", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theServersReasonShowsWhenThePointCannotLoad() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-kaodian-closed", ExaminationPointIntroduceActivity.class, Screen.extras("kaodian_id", "71"));
        // When the reply refuses the point, its message text appears on screen.
        assertTrue(s.texts().toString(), s.texts().contains("考点已停用"));
    }
}
