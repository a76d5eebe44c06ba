/*
 * Checks the guardian's list of bound children under Robolectric. Opening the screen asks the list
 * endpoint with the signed-in uid, and each row shows its child's binding state. One test confirms
 * an unbind dialog and expects the unbind request followed by a second list request. Another taps
 * the add button, and the third pulls to refresh and waits for the list to stop the spinner.
 */
package com.lornenex.sporteducation.bind_childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.bind_childs.activitys.GuardianBindChildrenActivity;
import com.lornenex.sporteducation.bind_childs.activitys.GuardianLookGuardianBindActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A guardian's bound children: the server's list with each binding's state, unbinding a bound child, adding one. */
@RunWith(RobolectricTestRunner.class)
public class GuardianLookGuardianBindActivityTest {

    @Test
    public void listsTheChildrenAndUnbindsABoundOneAfterConfirming() {
        Screen.login("7", "1");
        Screen s = Screen.open("guardian-children", GuardianLookGuardianBindActivity.class, null);
        assertEquals("7", s.request("api/user/bd_children_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("我的孩子", "最多可绑定3个孩子", "张小明", "ID:501", "解除绑定", "张小红", "等待孩子同意")));
        // The second row is still awaiting the child, so its status button is disabled and only
        // the first row can be unbound.
        assertFalse(s.row("zy_recycler_view", 1).findViewById(com.lornenex.sporteducation.R.id.view_status).isEnabled());

        // Tapping the first row's status button raises a confirm dialog naming the child; nothing
        // is sent until its confirm button is clicked.
        s.click(s.row("zy_recycler_view", 0), "view_status");
        assertTrue(s.texts().contains("是否解除与 张小明 的监护关系"));
        s.clickText("解除");
        // The unbind request carries three ids: the signed-in uid, the binding's guardian_id and
        // the child's uid, which matches the ID:501 text shown on the row.
        ApiServer.Request unbind = s.request("api/user/relieve_guardian");
        assertEquals("7", unbind.query.get("uid"));
        assertEquals("41", unbind.query.get("guardian_id"));
        assertEquals("501", unbind.query.get("children_uid"));
        assertEquals("已解除绑定", Screen.toast());
        // the list is asked again
        assertEquals(2, s.requests("api/user/bd_children_list").size());
    }

    @Test
    public void addingAChildOpensTheBindForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("guardian-children", GuardianLookGuardianBindActivity.class, null);
        s.click("view_add_children");
        assertEquals(GuardianBindChildrenActivity.class, s.top().getClass());
    }

    @Test
    public void aPullToRefreshStopsSpinningOnceTheListArrives() {
        Screen.login("7", "1");
        Screen s = Screen.open("guardian-children", GuardianLookGuardianBindActivity.class, null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("zy_smart_refresh_layout");
        // autoRefresh starts the spinner as a pull would. The driver run then lets the second list
        // request go out and its reply stop the spinner.
        refresh.autoRefresh();
        s.driver.run(1500);
        assertEquals(2, s.requests("api/user/bd_children_list").size());
        assertFalse(refresh.isRefreshing());
    }
}
