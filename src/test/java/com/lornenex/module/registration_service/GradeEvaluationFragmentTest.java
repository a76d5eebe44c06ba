package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sign-up service's grade tab: the server's sign-ups under the filter row; a sport picked from the server's options (shown by their English names on an English device) asks again, a sign-up opens its link. */
@RunWith(RobolectricTestRunner.class)
public class GradeEvaluationFragmentTest {

    @Test
    public void listsSignUpsFiltersBySportAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-grade", RegistrationServiceActivity.class, Screen.extras("index", "2"));
        Await.until(s, () -> s.texts().contains("杭州游泳考点"));
        assertEquals("1", s.request("api/grade/baoming_list_2").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("等级", "项目", "省份", "杭州游泳考点")));
        // the sign-ups below come in as a finger drags the list
        s.swipedTo("报名中");
        s.swipedTo("已结束");
        s.seen("宁波田径考点");
        s.clickText("项目");
        s.clickText("track");
        assertEquals("田径", s.request("api/grade/baoming_list_2").form.get("item"));
        s.swipedTo("杭州游泳考点");
        s.clickText("杭州游泳考点");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }
}
