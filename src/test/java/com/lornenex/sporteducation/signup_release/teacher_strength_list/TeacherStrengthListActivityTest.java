/*
 * Robolectric test of the teachers screen. It logs in, opens the screen through Screen and checks
 * the list request it records in ApiServer. It then checks the rows it renders and follows the two
 * header actions in order.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup_release.add_coach_user.AddCoachUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A test centre's teaching staff: the server's coaches with their titles and link state; adding a coach opens its form. */
@RunWith(RobolectricTestRunner.class)
public class TeacherStrengthListActivityTest {

    @Test
    public void listsTheCoachesAndOpensTheAddForm() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-teachers", TeacherStrengthListActivity.class, null);
        ApiServer.Request list = s.request("api/User/teacher_list");
        // The uid sent is the first id given to login, and the first load asks for page 1.
        assertEquals("7", list.form.get("uid"));
        assertEquals("1", list.form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("师资力量", "赵教练", "游泳教练", "已关联")));
        // The mark is a picture, not text, so texts() cannot see it and the row's view is read
        // directly; a null drawable would mean no mark.
        assertNotNull("the certified coach's mark shows a picture", ((android.widget.ImageView) s.row("rv_coach_lsit", 0).findViewById(com.lornenex.sporteducation.R.id.iv_name_right)).getDrawable());
        s.click("tv_right");
        assertEquals("暂无内容", Screen.toast());
        s.click("tv_add_coach");
        // The add button opens AddCoachUserActivity on top of the list.
        assertEquals(AddCoachUserActivity.class, s.top().getClass());
    }
}
