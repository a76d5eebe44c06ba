/*
 * Opens the academic list twice for the same uid 7: once with touid 7 as the owner, and once with
 * touid 9 as a visitor. In both cases the list request asks for touid's entries, so its uid query
 * is 7 and then 9. The owner case runs the long press, the delete confirmation, the delete request
 * and the reload, then the add button. The visitor case checks that neither the add button nor the
 * long press is offered.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** The academic entries of a user's space: listed for anyone; on one's own space added to and deleted after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class XueShuActivityTest {

    @Test
    public void ownEntriesAreListedAddedToAndDeleted() {
        Screen s = Screen.open("h13-xueshu", XueShuActivity.class, Screen.extras("uid", "7", "touid", "7"));
        assertEquals("7", s.request("api/space/xueshu_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("青少年游泳训练方法研究"));
        ListView list = (ListView) s.driver.view("listview");
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0); // row 0 sits under the refresh header
        s.driver.run(500);
        s.clickText("删除");
        // Waits long enough for the delete request, its toast and the reload to happen before any
        // of them is checked.
        s.driver.run(3000);
        ApiServer.Request delete = s.request("api/space/xueshu_delete");
        assertEquals("41", delete.query.get("id"));
        assertEquals("7", delete.query.get("uid"));
        assertEquals("删除成功", Screen.toast());
        // Two list requests are expected: the first when the screen opens and one more after the
        // delete.
        assertEquals(2, s.requests("api/space/xueshu_list").size());
        s.click("bar_add_text");
        assertEquals(AddXueShuActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void anotherUsersEntriesCannotBeChanged() {
        Screen s = Screen.open("h13-xueshu", XueShuActivity.class, Screen.extras("uid", "7", "touid", "9"));
        assertEquals("9", s.request("api/space/xueshu_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("青少年游泳训练方法研究"));
        assertEquals(View.GONE, s.driver.view("bar_add_text").getVisibility());
        // With no listener set, a long press on a visitor's row does nothing, so a visitor has no
        // way to delete.
        assertEquals(null, ((ListView) s.driver.view("listview")).getOnItemLongClickListener());
    }
}
