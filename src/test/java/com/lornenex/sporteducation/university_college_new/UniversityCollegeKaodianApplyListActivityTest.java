/*
 * Robolectric tests of a college's exam-point applications screen. It loads its list for the
 * logged-in college on opening. A project chosen from a popup is added with one request and the
 * list reloads. A row's delete button sends that row's id and removes the row.
 */
package com.lornenex.sporteducation.university_college_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.university_college_new.kaodian_apply_list.UniversityCollegeKaodianApplyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A college's exam-point applications: the server's items, adding a chosen project, deleting an unsubmitted one. */
@RunWith(RobolectricTestRunner.class)
public class UniversityCollegeKaodianApplyListActivityTest {

    @Test
    public void listsTheApplicationsAndAddsTheChosenProject() throws Exception {
        Screen.login("9", "2");
        Screen s = Screen.open("kaodian-apply", UniversityCollegeKaodianApplyListActivity.class, null);
        assertEquals("9", s.request("api/grade/college_item_apply_list").form.get("uid"));
        // The title, the first row's label and its submit action must all appear.
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("考点申请", "游泳申请项目：", "去提交申请")));

        s.click("tv_add_project");
        // Adding before choosing a project only prompts.
        assertEquals("请添加申请项目", Screen.toast());
        s.click("tv_kaodian_project");
        // popupWindow is private and is read by reflection to see that the chooser opened;
        // renaming the field breaks this test.
        java.lang.reflect.Field f = UniversityCollegeKaodianApplyListActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(s.top());
        assertTrue(popup.isShowing());
        s.clickText("跳水");
        // Picking an option writes its text into the project field.
        assertEquals("跳水", s.text("tv_kaodian_project"));
        s.click("tv_add_project");
        ApiServer.Request add = s.request("api/grade/kaodian_item_add");
        assertEquals("9", add.form.get("uid"));
        assertEquals("跳水", add.form.get("item"));
        assertEquals("添加成功", Screen.toast());
        // Two list requests are expected: the one on opening and the reload after a successful
        // add.
        assertEquals(2, s.requests("api/grade/college_item_apply_list").size());
    }

    @Test
    public void deletingAnUnsubmittedApplicationRemovesItsRow() {
        Screen.login("9", "2");
        Screen s = Screen.open("kaodian-apply", UniversityCollegeKaodianApplyListActivity.class, null);
        // The delete button is clicked inside the first row of the list.
        s.click(s.row("rv_release_lsit", 0), "tv_delete_kaodian");
        ApiServer.Request delete = s.request("api/grade/kaodian_item_delete_action");
        // 71 is the id of that first row in the loaded list.
        assertEquals("71", delete.form.get("basic_id"));
        assertEquals("删除成功", Screen.toast());
        assertTrue(s.texts().toString(), !s.texts().contains("游泳申请项目："));
        // The next row and its grade and examiner count stay shown after the delete.
        assertTrue(s.texts().containsAll(List.of("田径申请项目：", "二级", "3名考评员")));
    }
}
