package com.lornenex.sporteducation.signup_release.kaoping_user_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Making the organisation's coaches a site's examiners (the examiner list's "choose from the staff" answer): an added coach removed from its row, the ticked ones added together, nothing sent before one is ticked. */
@RunWith(RobolectricTestRunner.class)
public class AddKaopingUserListActivityTest {

    @Test
    public void anAddedCoachIsRemovedAndTheTickedOnesAdded() {
        Screen.login("7", "3");
        Screen s = Screen.open("teacher-examiners", AddKaopingUserListActivity.class, Screen.extras("basic_id", "71"));
        assertEquals("71", s.request("api/grade/teacher_add_examiner_list").form.get("basic_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("师资力量", "王教练", "李教练")));

        s.clickText("已添加");
        assertEquals("31", s.request("api/grade/examiner_delete_action").form.get("examiner_uid"));
        assertEquals("已移除考评员", Screen.toast());

        s.clickText("添加");
        assertEquals("请选择考评员", Screen.toast());
        assertTrue(s.requests("api/grade/teacher_add_examiner").isEmpty());
        s.click(s.row("rv_examiner_lsit", 1), "cbSelect");
        s.clickText("添加");
        s.driver.run(1500);
        assertEquals("32", s.request("api/grade/teacher_add_examiner").form.get("examiner_uid_str"));
        assertEquals(2, s.requests("api/grade/teacher_add_examiner_list").size());
    }
}
