/*
 * A Robolectric test for the screen that picks who may see an experience list. The caller passes
 * source, the current choice's label as currenRoot and the choices as a serialized OpenData list,
 * and the row of the current choice shows its ivSelect mark. A tap must send the chosen id with
 * the source and the signed-in uid and move the mark to the tapped row.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.alranex.recruit.model.OpenData;
import com.alranex.recruit.ui.activity.RootListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Who may see an experience list: the current choice is marked; a tap sends the new one and moves the mark. */
@RunWith(RobolectricTestRunner.class)
public class RootListActivityTest {

    @Test
    public void aTapSendsTheChoiceAndMovesTheMark() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("source", "2", "currenRoot", "公开");
        // putSerializable takes a Serializable, and the List interface isn't one, so the choices
        // are copied into an ArrayList.
        extras.putSerializable("OpenData", new ArrayList<>(List.of(new OpenData("1", "公开"), new OpenData("2", "仅自己可见"))));
        Screen s = Screen.open("recruit-root-open", RootListActivity.class, extras);
        // Row 0 is marked because its label equals currenRoot; the other row's mark is INVISIBLE.
        assertEquals(View.VISIBLE, s.row("rvList", 0).findViewById(R.id.ivSelect).getVisibility());
        assertEquals(View.INVISIBLE, s.row("rvList", 1).findViewById(R.id.ivSelect).getVisibility());

        s.clickRow("rvList", 1);
        ApiServer.Request open = s.request("api/recruit/recruit_experience_open_action");
        // source echoes the extra, source_id is the tapped choice's id 2, and uid is the signed-in
        // user.
        assertEquals("2", open.form.get("source"));
        assertEquals("2", open.form.get("source_id"));
        assertEquals("7", open.form.get("uid"));
        assertEquals(View.INVISIBLE, s.row("rvList", 0).findViewById(R.id.ivSelect).getVisibility());
        assertEquals(View.VISIBLE, s.row("rvList", 1).findViewById(R.id.ivSelect).getVisibility());
    }
}
