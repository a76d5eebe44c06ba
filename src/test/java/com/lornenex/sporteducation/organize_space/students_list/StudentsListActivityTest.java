/*
 * Robolectric tests of a school's student list. They check that the schoolUid and schoolType
 * extras reach the alumni request as uid and type, and that the list shows an empty state. When
 * schoolType is 1, a school-year label appears and its year goes out with each search. The
 * institution's own login sees the add button, which opens the add-student screen; a visitor does
 * not see it.
 */
package com.lornenex.sporteducation.organize_space.students_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.organize_space.add_student_list.AddStudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A school's students: the server's alumni, a school year filter for colleges, adding students for the institution itself. */
@RunWith(RobolectricTestRunner.class)
public class StudentsListActivityTest {

    @Test
    public void theInstitutionSeesItsStudentsAndCanAddMore() {
        Screen.login("41", "4");
        // schoolType 0 is sent unchanged as the form's type.
        Screen s = Screen.open("h14-alumni", StudentsListActivity.class, Screen.extras("schoolUid", "41", "schoolType", "0"));
        assertEquals("41", s.request("api/space/alumnus_list_1").form.get("uid"));
        assertEquals("0", s.request("api/space/alumnus_list_1").form.get("type"));
        assertEquals("星光游泳俱乐部的学员", s.text("tv_title_text"));
        assertTrue(s.texts().toString(), s.texts().contains("王小明"));
        // With rows present, the empty-list text must not show.
        assertFalse(s.texts().contains("暂无数据"));
        // the list's reply carries no share data: the share icon says there is nothing to share
        s.click("rl_share_container");
        assertEquals("暂无内容", Screen.toast());

        s.click("btn_add_student");
        assertEquals(AddStudentActivity.class, s.top().getClass());
        // The add-student screen gets the school id under jiGouUid, not under schoolUid.
        assertEquals("41", s.top().getIntent().getStringExtra("jiGouUid"));
    }

    @Test
    public void anEmptyListSaysSo() {
        Screen.login("41", "4");
        // The same request against an empty reply must show 暂无数据.
        Screen s = Screen.open("h14-alumni-empty", StudentsListActivity.class, Screen.extras("schoolUid", "41", "schoolType", "0"));
        s.seen("暂无数据");
    }

    @Test
    public void aCollegeListsByTheFirstSchoolYearForAVisitor() {
        Screen.login("7", "1");
        // With schoolType 1, the year label shows the first school year, and the add button stays
        // hidden for user 7.
        Screen s = Screen.open("h14-alumni", StudentsListActivity.class, Screen.extras("schoolUid", "41", "schoolType", "1"));
        assertEquals("2026届", s.text("tv_year_text"));
        assertEquals(View.GONE, s.driver.view("btn_add_student").getVisibility());
        s.type("et_students_search", "王");
        s.pressKey("et_students_search");
        assertEquals("王", s.request("api/space/alumnus_list_1").form.get("search"));
        // The search sends the words and also the year, which is the label's number without its 届
        // suffix.
        assertEquals("2026", s.request("api/space/alumnus_list_1").form.get("year"));
    }
}
