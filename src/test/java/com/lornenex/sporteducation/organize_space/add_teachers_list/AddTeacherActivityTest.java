/*
 * Robolectric tests that drive the add-teacher screen through the Screen helper and check both the
 * requests it sends and what it shows afterwards. The first test covers the first load, a search
 * and a successful add. The second covers an add whose answer is cut off.
 */
package com.lornenex.sporteducation.organize_space.add_teachers_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding teachers to an institution: the server's candidates searched by name, one added and marked so. */
@RunWith(RobolectricTestRunner.class)
public class AddTeacherActivityTest {

    @Test
    public void searchesTheCandidatesAndAddsOne() {
        Screen.login("7", "1");
        // The uid extra has to reach both the list request and the save request, as the later
        // asserts check.
        Screen s = Screen.open("h14-add-teacher", AddTeacherActivity.class, Screen.extras("uid", "41"));
        assertTrue(s.texts().toString(), s.texts().contains("陈老师"));
        android.view.View row = s.row("rv_teachers_list", 0);
        // Both badge image views of the first row must hold a drawable once the row is bound.
        for (int mark : new int[] {com.lornenex.sporteducation.R.id.iv_renzheng, com.lornenex.sporteducation.R.id.iv_huiyuan}) {
            assertNotNull("the certified and member marks show a picture", ((android.widget.ImageView) row.findViewById(mark)).getDrawable());
        }
        assertEquals("41", s.request("api/space/teacher_add").query.get("uid"));

        // Typing and then pressing a key in the search box must query again with the words and
        // start over at page 1.
        s.type("et_search", "陈");
        s.pressKey("et_search");
        assertEquals("陈", s.request("api/space/teacher_add").query.get("search"));
        assertEquals("1", s.request("api/space/teacher_add").query.get("page"));

        // The first row's add button sends the save with that row's teacher id, 23, and the same
        // uid the list was opened with.
        s.click(s.row("rv_teachers_list", 0), "btn_add_student");
        assertEquals("23", s.request("api/space/teacher_add_save").query.get("ts_uid"));
        assertEquals("41", s.request("api/space/teacher_add_save").query.get("uid"));
        // A successful save shows the 添加成功 toast and switches the row's label to 已添加.
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertTrue(s.texts().toString(), s.texts().contains("已添加"));
    }

    @Test
    public void aCutOffAnswerToAddingSaysSoAndLeavesTheRow() {
        Screen.login("7", "1");
        Screen s = Screen.open("add-teacher-cut-off", AddTeacherActivity.class, Screen.extras("uid", "41"));
        s.click(s.row("rv_teachers_list", 0), "btn_add_student");
        // The save request is looked up first, then the screen runs for 500 ms so it can handle
        // the cut-off reply.
        s.request("api/space/teacher_add_save");
        s.driver.run(500);
        // A cut-off reply ends in the 暂无内容 toast, and the row never shows 已添加.
        assertEquals("暂无内容", Screen.toast());
        assertTrue(s.texts().toString(), !s.texts().contains("已添加"));
    }
}
