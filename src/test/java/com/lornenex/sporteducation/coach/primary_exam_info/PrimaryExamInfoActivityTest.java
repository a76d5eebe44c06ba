package com.lornenex.sporteducation.coach.primary_exam_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.primary_exam_info.ui.SpecialSkillsSubmitListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A primary-school coach's exam record: the coach's details, and the first signed-up project's certificate and skill. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryExamInfoActivityTest {

    @Test
    public void showsTheCoachAndTheFirstProjectsCertificate() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-primary-exam", PrimaryExamInfoActivity.class, null);
        assertEquals("7", s.request("api/coach/primary_baoming_info").form.get("uid"));
        assertEquals("张教练", s.text("tv_name"));
        assertEquals("男", s.text("tv_sex"));
        assertEquals("游泳", s.text("tv_select"));
        assertEquals("游泳", s.request("api/coach/primary_baoming_item_info").form.get("project"));
        assertTrue(s.text("tv_zhengshu_num"), s.text("tv_zhengshu_num").contains("ZS2026001"));
        assertEquals("自由泳", s.text("tv_zxjn_value"));
        s.clickText("专项技能提交");
        assertEquals(SpecialSkillsSubmitListActivity.class, s.top().getClass());
    }
}
