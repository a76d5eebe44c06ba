/*
 * Signed in as uid 500, opens the child's guardian list and follows one agreement from the row
 * button to the confirmation, the request and the reload. Row 1's agree button must stay disabled,
 * while row 0's button leads to the confirmation.
 */
package com.lornenex.sporteducation.bind_childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.bind_childs.activitys.ChildLookGuardianBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A child's guardians: the server's list, agreeing to a waiting guardian after confirming. */
@RunWith(RobolectricTestRunner.class)
public class ChildLookGuardianBindActivityTest {

    @Test
    public void listsTheGuardiansAndAgreesToAWaitingOne() {
        Screen.login("500", "1");
        Screen s = Screen.open("child-guardians", ChildLookGuardianBindActivity.class, null);
        assertEquals("500", s.request("api/user/bd_guardian_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("我的监护人", "同意后监护人可查看你的报名", "张大伟", "ID:700", "同意该监护人绑定", "李芳", "该监护人绑定中")));
        assertFalse(s.row("zy_recycler_view", 1).findViewById(com.lornenex.sporteducation.R.id.view_agree).isEnabled());

        // Row 0 belongs to the waiting guardian; its button asks for a confirmation naming that
        // guardian before anything is sent.
        s.click(s.row("zy_recycler_view", 0), "view_agree");
        assertTrue(s.texts().contains("是否同意 张大伟 成为你的监护人"));
        s.clickText("同意");
        ApiServer.Request agree = s.request("api/user/agree_bd_guardian");
        assertEquals("500", agree.query.get("uid"));
        // guardian_id 61 identifies the binding, while guardian_uid 700 is the guardian's user id,
        // shown on the row as ID:700.
        assertEquals("61", agree.query.get("guardian_id"));
        assertEquals("700", agree.query.get("guardian_uid"));
        assertEquals("已同意绑定", Screen.toast());
        // A second list request shows that the list reloads after agreeing.
        assertEquals(2, s.requests("api/user/bd_guardian_list").size());
    }
}
