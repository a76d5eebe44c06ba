/*
 * Walks FabuTuwenActivity through publishing to report "5". An empty publish is refused, then the
 * linked-user list is opened and a row picked. That list's result is handed back by hand before
 * the text is sent. The publishing activity is kept in fabu because s.top() moves to the user list
 * and back.
 */
package com.lornenex.sporteducation.fabu_pic_text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.BoBaoAboutUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Publishing a picture-text post to a report: the text typed, a linked user picked from the report's list. */
@RunWith(RobolectricTestRunner.class)
public class FabuTuwenActivityTest {

    /**
     * Reads a view's text by id on the given activity rather than on whichever screen is on top.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesTheTextWithThePickedUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("fabu-tuwen", FabuTuwenActivity.class, Screen.extras("boBaoID", "5"));
        Activity fabu = s.top();
        s.click("tv_right");
        assertEquals("请输入发布内容", Screen.toast());

        s.click("tv_add_or_replace_user");
        Activity users = s.top();
        assertEquals(BoBaoAboutUserListActivity.class, users.getClass());
        assertEquals("5", s.request("api/bobao/bobao_guanlian_user").form.get("bobao_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("选择关联人", "可关联本播报中的运动员", "王小游")));
        s.click(s.row("rv_user_lsit", 0), "tv_add_or_replace_user");
        // Captured before the result is delivered, because the list's result code and intent are
        // read from this shadow.
        ShadowActivity picked = shadowOf(users);
        assertTrue(users.isFinishing());
        // the list's answer comes back to the publishing screen
        Intent asked = shadowOf(fabu).getNextStartedActivityForResult().intent;
        // Robolectric does not route a finished activity's result to its caller, so the request
        // intent is taken from fabu's shadow and the list's result is passed back to it.
        shadowOf(fabu).receiveResult(asked, picked.getResultCode(), picked.getResultIntent());
        // Gives the publishing screen 300 ms to show the picked user.
        s.driver.run(300);
        assertEquals("王小游", text(fabu, R.id.tv_user_name));
        assertEquals("更换", text(fabu, R.id.tv_add_or_replace_user));

        s.type("et_content", "今天训练很开心");
        s.click("tv_right");
        // bobao_id and uid travel in the query string; the content and the picked user's id "88"
        // travel in the form.
        ApiServer.Request r = s.request("api/bobao/bobao_arc_add");
        assertEquals("5", r.query.get("bobao_id"));
        assertEquals("7", r.query.get("uid"));
        assertEquals("今天训练很开心", r.form.get("bobao_arc_content"));
        assertEquals("88", r.form.get("uid_guanlian"));
        assertEquals("发布成功", Screen.toast());
        assertTrue(fabu.isFinishing());
    }
}
