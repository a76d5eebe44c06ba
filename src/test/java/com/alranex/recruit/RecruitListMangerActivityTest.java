/*
 * Robolectric tests for position management, opened with a touid extra naming whose positions to
 * list. Signing in with the same uid as touid makes the user the owner, who sees state labels, a
 * visible publish button and swipe-to-delete rows; signing in as another uid checks that the
 * publish button and the state label are hidden. Recorded requests are read back to check the
 * list, delete and reload fields.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alranex.recruit.ui.activity.OrgRefruitInfoPushActivity;
import com.alranex.recruit.ui.activity.RecruitListMangerActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Position management: an organisation's positions with their state; the owner publishes, tops and deletes. */
@RunWith(RobolectricTestRunner.class)
public class RecruitListMangerActivityTest {

    @Test
    public void theOwnerSeesThePositionsWithTheirState() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-manage", RecruitListMangerActivity.class, Screen.extras("touid", "40"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("我发布的岗位"));
        assertTrue(texts.contains("游泳教练"));
        assertTrue(texts.contains("有效"));
        assertTrue(texts.contains("过期"));
        assertEquals("40", s.request("api/recruit/position_list").form.get("to_uid"));
        // Visible here because the signed-in uid 40 equals touid 40; tapping it opens the
        // publishing screen.
        assertEquals(View.VISIBLE, s.driver.view("btSave").getVisibility());
        s.click("btSave");
        assertEquals(OrgRefruitInfoPushActivity.class, s.top().getClass());
    }

    @Test
    public void deletingAPositionSendsItAndReloadsTheFirstPage() {
        Screen.login("40", "2");
        Screen s = Screen.open("recruit-manage", RecruitListMangerActivity.class, Screen.extras("touid", "40"));
        View row = s.row("rvList", 1);
        // The delete control only becomes reachable after the row is swiped left.
        s.swipeLeft(row);
        s.click(row, "viewDelete");
        Map<String, String> sent = s.request("api/recruit/position_top_delete").form;
        // Row 1 of the canned list holds position 6, and the shared top/delete route is told which
        // action by type.
        assertEquals("6", sent.get("position_id"));
        assertEquals("del", sent.get("type"));
        // Two list calls are expected, the initial load and the reload after the delete, and the
        // checked one asks for page 1.
        assertEquals(2, s.requests("api/recruit/position_list").size());
        assertEquals("1", s.request("api/recruit/position_list").form.get("page"));
    }

    @Test
    public void anotherOrganisationsPositionsShowNoStateAndNoPublish() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-manage", RecruitListMangerActivity.class, Screen.extras("touid", "40"));
        assertTrue(s.texts().contains("游泳教练"));
        assertEquals(View.GONE, s.driver.view("btSave").getVisibility());
        // For another uid tvStatus is INVISIBLE rather than GONE, so the label keeps its space in
        // the row layout.
        assertEquals(View.INVISIBLE, s.row("rvList", 0).findViewById(R.id.tvStatus).getVisibility());
    }
}
