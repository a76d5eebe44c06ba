package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The deprecated college consult detail, opened from its manifest entry (nothing in the app starts it) with the
 * college's id: the college's name over its three tabs; the flowers tab shows the sample flower grid the screen
 * fills itself, the other tabs take it away.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSingleConsultationOrgDetailActivityTest {

    @Test
    public void theFlowersTabAloneShowsTheGrid() {
        Screen.login("501", "2");
        Screen s = Screen.open("single-recruit-org", SportSingleConsultationOrgDetailActivity.class, Screen.extras("TOUID", "501"));
        Await.until(s, () -> s.texts().contains("浙江体育职业学院"));
        assertEquals("501", s.request("api/consult/consult_college_detail").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("里面"));
        s.clickText("未回复");
        assertFalse(s.texts().toString(), s.texts().contains("里面"));
        s.clickText("献花");
        assertTrue(s.texts().toString(), s.texts().contains("里面"));
    }
}
