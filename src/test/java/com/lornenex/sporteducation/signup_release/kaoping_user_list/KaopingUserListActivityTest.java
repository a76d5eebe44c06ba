/*
 * Opens the examiner list for site 12 and toggles rows through their tv_add_user button, which
 * reads 添加 or 移除. Each toggle posts an add or delete, shows a toast and flips the label. The
 * second test opens the staff list from here. It checks that a removal there is sent once while
 * this list is paused below it.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A test centre's examiners: the server's list with each one's add or remove, the choice sent and shown on its row. */
@RunWith(RobolectricTestRunner.class)
public class KaopingUserListActivityTest {

    /**
     * Reads a row's button label, which these tests treat as that row's state.
     */
    private static String button(Screen s, int row) {
        return ((TextView) s.row("rv_examiner_lsit", row).findViewById(R.id.tv_add_user)).getText().toString();
    }

    @Test
    public void examinersAreAddedAndRemoved() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-examiners", KaopingUserListActivity.class, Screen.extras("basic_id", "12"));
        ApiServer.Request list = s.request("api/grade/add_examiner_list");
        assertEquals("7", list.form.get("uid"));
        assertEquals("12", list.form.get("basic_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("考评员", "王考评", "一级考评员", "李考评")));
        assertEquals("添加", button(s, 0));
        assertEquals("移除", button(s, 1));

        // Row 0 starts as 添加, so the tap posts add_examiner with uid 31 and site 12. After the
        // reply the label reads 移除.
        s.click(s.row("rv_examiner_lsit", 0), "tv_add_user");
        s.driver.run(1500);
        ApiServer.Request add = s.request("api/grade/add_examiner");
        assertEquals("31", add.form.get("examiner_uid"));
        assertEquals("12", add.form.get("basic_id"));
        assertEquals("添加成功", Screen.toast());
        assertEquals("移除", button(s, 0));

        // Row 1 goes the other way: it sends a delete for uid 32, and its label returns to 添加.
        s.click(s.row("rv_examiner_lsit", 1), "tv_add_user");
        s.driver.run(1500);
        assertEquals("32", s.request("api/grade/examiner_delete_action").form.get("examiner_uid"));
        assertEquals("移除成功", Screen.toast());
        assertEquals("添加", button(s, 1));
    }

    @Test
    public void aRemovalInTheStaffListOpenedFromHereIsSentOnce() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-examiners", KaopingUserListActivity.class, Screen.extras("basic_id", "12"));
        android.app.Activity list = s.top();
        // Later requests are answered from the staff-list fixture.
        s.answerFrom("teacher-examiners");
        s.click("tv_add_kaoping_user");
        // Answering 是 opens the staff list on top of this one.
        s.clickText("是");
        assertEquals(AddKaopingUserListActivity.class, s.top().getClass());
        // the system pauses the list under the staff list
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
        s.clickText("已添加");
        s.driver.run(1500);
        // Counting the requests, not just reading the last one, shows a second delete would have
        // been sent.
        assertEquals(1, s.requests("api/grade/examiner_delete_action").size());
    }
}
