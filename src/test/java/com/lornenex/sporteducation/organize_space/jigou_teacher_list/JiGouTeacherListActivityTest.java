/*
 * Robolectric tests of an institution's teacher list, seen once by the institution's own login and
 * once by another user. The first test checks the list request, the title, and the add button
 * opening the add screen with the institution's id. The second checks that the add button is gone
 * for a visitor and that a row opens its web link.
 */
package com.lornenex.sporteducation.organize_space.jigou_teacher_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.lornenex.sporteducation.organize_space.add_teachers_list.AddTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An institution's teachers: the server's list, a teacher's link, and adding teachers only for the institution itself. */
@RunWith(RobolectricTestRunner.class)
public class JiGouTeacherListActivityTest {

    @Test
    public void theInstitutionSeesItsTeachersAndCanAddMore() {
        // The login id 41 equals the toUid extra, so the viewer is the institution itself.
        Screen.login("41", "4");
        Screen s = Screen.open("h14-jigou-teachers", JiGouTeacherListActivity.class, Screen.extras("toUid", "41"));
        // The toUid extra is sent as the form's uid.
        assertEquals("41", s.request("api/space/teacher_list_1").form.get("uid"));
        assertEquals("星光游泳俱乐部的老师", s.text("tv_title_text"));
        assertTrue(s.texts().toString(), s.texts().contains("陈老师"));

        s.click("btn_add");
        assertEquals(AddTeacherActivity.class, s.top().getClass());
        // The add screen receives the institution's id under the extra name uid.
        assertEquals("41", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void aVisitorCannotAddAndATeacherOpensItsLink() {
        // User 7 is not institution 41, so the add button must be GONE and no 添加 text may show
        // anywhere.
        Screen.login("7", "1");
        Screen s = Screen.open("h14-jigou-teachers", JiGouTeacherListActivity.class, Screen.extras("toUid", "41"));
        assertEquals(View.GONE, s.driver.view("btn_add").getVisibility());
        assertFalse(s.texts().toString(), s.texts().contains("添加"));
        s.clickRow("rv_teachers_list", 0);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // Tapping the first row starts the web screen with that teacher's url extra.
        assertEquals("http://example.invalid/teacher/23", s.top().getIntent().getStringExtra("url"));
    }
}
