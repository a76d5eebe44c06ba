package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import com.lornenex.module.Await;
import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A college's consult management page, opened from its manifest entry (nothing in the app starts it) with the
 * college's id: the college with the flowers it got; the answered tab lists the questions with their replies; the
 * space link opens the college's space.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSingleConsultationOrgListActivityTest {

    @Test
    public void showsTheFlowersAndTheAnsweredQuestions() {
        Screen.login("501", "2");
        Screen s = Screen.open("single-recruit-org", SportSingleConsultationOrgListActivity.class, Screen.extras("TOUID", "501"));
        Await.until(s, () -> s.texts().contains("张同学"));
        assertEquals("501", s.request("api/consult/consult_college_detail").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("浙江体育职业学院"));
        for (String t : List.of("献花", "未回复", "已回复")) s.seen(t);
        s.clickText("已回复");
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tab_layout")).getTitleView(2).getCurrentTextColor());
        Await.until(s, () -> s.texts().contains("回复：考100米和立定跳远"));
        assertTrue(s.texts().toString(), s.texts().contains("回复：考100米和立定跳远"));
        s.clickText("进入学院空间");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("501", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void bothSpaceLinksCarryTheSpacesName() {
        Screen.login("501", "2");
        Screen s = Screen.open("single-recruit-org-space", SportSingleConsultationOrgListActivity.class, Screen.extras("TOUID", "501"));
        Await.until(s, () -> "浙江体院空间".equals(s.textNow("tvGoToSpace")));
        assertEquals("浙江体院空间", s.textNow("tvGoToSpace2"));
    }
}
