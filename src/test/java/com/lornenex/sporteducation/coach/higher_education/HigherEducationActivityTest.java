/*
 * Checks the higher-education screen. On open it asks the course list with the uid and a type and
 * shows the first kind's courses. Picking another kind asks the list again with that kind's type.
 */
package com.lornenex.sporteducation.coach.higher_education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Higher education: the server's course kinds, each kind's courses, a course not yet open saying why. */
@RunWith(RobolectricTestRunner.class)
public class HigherEducationActivityTest {

    @Test
    public void eachKindListsItsCoursesAndAClosedCourseSaysWhy() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-higher-edu", HigherEducationActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("本科课程"));
        assertTrue(s.texts().contains("运动生理学"));
        assertEquals("7", s.request("api/culture/high_education_list").form.get("uid"));

        // Tapping a course that is not yet open shows a dialog with the reason instead of opening
        // the course; its confirm button dismisses it.
        s.clickRow("rv_higher_education_lsit", 0);
        assertTrue(s.texts().toString(), s.texts().contains("课程尚未开放"));
        s.clickText("确定");

        s.clickRow("rv_higher_edu_type_list", 1);
        List<String> types = new ArrayList<>();
        // Each list request's type is collected in order: the opening request asks 1, and tapping
        // the second kind asks 2.
        for (ApiServer.Request r : s.requests("api/culture/high_education_list")) types.add(r.form.get("type"));
        assertEquals(List.of("1", "2"), types);
    }
}
