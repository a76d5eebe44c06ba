/*
 * Checks the guardian's bound-children list for user 7. It loads on open, and its first row's card
 * layout is checked geometrically. Unbinding passes through a confirm dialog before any request is
 * sent. Success reloads the list, while a refusal from the "children-bind-refused" answers shows
 * the server's message and sends no reload. The photo button hands the child's id to
 * UpdatePicActivity.
 */
package com.lornenex.module.children_bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.children_bind.ui.ChildrenBindListActivity;
import com.lornenex.module.children_bind.ui.UpdatePicActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Bound children: the guardian's children and notes; unbinding one, once confirmed, asks the server and reloads; a child's photo opens its update. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenBindListActivityTest {

    @Test
    public void listsTheChildrenAndUnbindsAConfirmedOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("children-bind", ChildrenBindListActivity.class, null);
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("王小红"));
        assertTrue(texts.contains("ID:301"));
        assertTrue(texts.contains("最多可绑定3个孩子"));
        // The list request carries the logged-in uid.
        assertEquals("7", s.request("api/user/children_list").form.get("uid"));
        // in its half-width cell a child's words and buttons lie whole on its coloured card, apart
        View row = s.row("rv_children_list", 0);
        // Five views are checked: each must lie within the card tv_bg, and each pair is checked
        // for overlap, which gives 4+3+2+1 = 10 apart checks.
        int[] ids = {R.id.tv_children_name, R.id.tv_children_id, R.id.tv_children_project_rank, R.id.tv_update_pic, R.id.tv_unbind};
        for (int i = 0; i < ids.length; i++) {
            Screen.within(row.findViewById(ids[i]), row.findViewById(R.id.tv_bg));
            for (int j = i + 1; j < ids.length; j++) Screen.apart(row.findViewById(ids[i]), row.findViewById(ids[j]));
        }
        // Row 1 is the child whose uid 302 is expected in the unbind request.
        s.click(s.row("rv_children_list", 1), "tv_unbind");
        // The request only goes out once 解除 in the confirm dialog is tapped.
        s.clickText("解除");
        s.driver.run(1500);
        ApiServer.Request unbind = s.request("api/user/relieve_guardian");
        // Both ids travel in the query string, not the form.
        assertEquals("42", unbind.query.get("guardian_id"));
        assertEquals("302", unbind.query.get("children_uid"));
        // The two list requests are the load on open and the reload after a successful unbind.
        assertEquals(2, s.requests("api/user/children_list").size());
    }

    /** A refusal whose error code comes as text shows the server's words and keeps the list. */
    @Test
    public void aRefusedUnbindShowsTheServersWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("children-bind", ChildrenBindListActivity.class, null);
        s.driver.run(1500);
        // From here on, the scenario's answers are taken from "children-bind-refused".
        s.answerFrom("children-bind-refused");
        s.click(s.row("rv_children_list", 1), "tv_unbind");
        s.clickText("解除");
        s.driver.run(1500);
        assertEquals("解除失败，请稍后再试", Screen.toast());
        // Empty despite the load on open, so the record counted here starts at answerFrom, and no
        // reload followed the refusal.
        assertTrue(s.requests("api/user/children_list").isEmpty());
    }

    @Test
    public void aChildsPhotoButtonOpensItsUpdate() {
        Screen.login("7", "1");
        Screen s = Screen.open("children-bind", ChildrenBindListActivity.class, null);
        s.driver.run(1500);
        s.click(s.row("rv_children_list", 0), "tv_update_pic");
        assertEquals(UpdatePicActivity.class, s.top().getClass());
        // TOUID carries row 0's child id, 301.
        assertEquals("301", s.top().getIntent().getStringExtra("TOUID"));
    }
}
