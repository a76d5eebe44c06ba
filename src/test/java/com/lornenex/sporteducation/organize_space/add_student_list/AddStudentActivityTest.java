/*
 * Opens AddStudentActivity for institution "41", checks the candidate list request and narrows it
 * by a typed name. It then adds row 0's candidate and checks the request, the toast and the row's
 * mark.
 */
package com.lornenex.sporteducation.organize_space.add_student_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding students to an institution: the server's candidates searched by name, one added and marked so. */
@RunWith(RobolectricTestRunner.class)
public class AddStudentActivityTest {

    @Test
    public void searchesTheCandidatesAndAddsOne() {
        Screen.login("41", "4");
        Screen s = Screen.open("h14-add-student", AddStudentActivity.class, Screen.extras("jiGouUid", "41"));
        // The jiGouUid extra is sent as uid.
        assertEquals("41", s.request("api/space/alumnus_add").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("王小明"));

        s.type("et_search", "王");
        s.pressKey("et_search");
        // The search runs on the key press and repeats alumnus_add with the typed name.
        assertEquals("王", s.request("api/space/alumnus_add").form.get("search"));

        s.click(s.row("rv_students_list", 0), "btn_add_student");
        // ts_uid "9" is the id of the candidate in row 0, while uid stays the institution's.
        assertEquals("9", s.request("api/space/alumnus_add_action").form.get("ts_uid"));
        assertEquals("41", s.request("api/space/alumnus_add_action").form.get("uid"));
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertTrue(s.texts().toString(), s.texts().contains("已添加"));
    }
}
