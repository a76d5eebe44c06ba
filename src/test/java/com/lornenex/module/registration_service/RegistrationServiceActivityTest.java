package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The sign-up service: its title comes from the share reply; the first tab lists the coach trainings for the user, first page. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceActivityTest {

    @Test
    public void showsTheTitleAndTheFirstPageOfCoachTrainings() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-coach", RegistrationServiceActivity.class, null);
        Await.until(s, () -> s.texts().contains("游泳教练员培训班") && s.texts().contains("报名服务"));
        assertEquals("0", s.request("api/grade/baoming_area_share").form.get("nav_status"));
        Map<String, String> list = s.request("api/coach/business_gang_culture_list").form;
        assertEquals("7", list.get("uid"));
        assertEquals("1", list.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("报名服务"));
        assertTrue(texts.toString(), texts.contains("游泳教练员培训班"));
        assertTrue(texts.toString(), texts.contains("市游泳协会"));
    }

    /** Opened on a tab by its index, the share asks for that tab's status. */
    @Test
    public void theShareFollowsTheTabOpenedByIndex() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-coach", RegistrationServiceActivity.class, Screen.extras("nav_status", "0", "index", "1"));
        assertEquals("1", s.request("api/grade/baoming_area_share").form.get("nav_status"));
    }
}
