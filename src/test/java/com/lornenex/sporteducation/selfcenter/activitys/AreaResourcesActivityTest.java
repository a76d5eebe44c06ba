/*
 * Logs in as uid 7 with 2 as the second login value and opens the venue list. A refresh is
 * triggered by hand before running the driver, since the list loads on pull. One test checks the
 * list request's uid, the first row's texts and its bar width. The other reveals 删除 with a swipe,
 * confirms in the dialog and checks the delete request's basic_id.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An institution's venues (场地资源): pulled from the server, each with its occupancy bar. */
@RunWith(RobolectricTestRunner.class)
public class AreaResourcesActivityTest {

    @Test
    public void pullingListsTheVenuesWithTheirOccupancy() {
        Screen.login("7", "2");
        Screen s = Screen.open("app1-area-resources", AreaResourcesActivity.class, null);
        ((SmartRefreshLayout) s.driver.view("zy_smart_refresh_layout")).autoRefresh();
        s.driver.run(2000);
        assertEquals("7", s.request("api/user/area_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("游泳", "室内", "有", "编辑")));
        View bar = s.row("zy_recycler_view", 0).findViewById(R.id.view_temp_progress);
        // Occupancy is drawn as the bar's matchConstraintPercentWidth, so 0.6 is 60% of the
        // available width, with a tolerance of 0.001.
        assertEquals(0.6f, ((ConstraintLayout.LayoutParams) bar.getLayoutParams()).matchConstraintPercentWidth, 0.001f);
    }

    @Test
    public void anEditableVenueIsDeletedByItsWords() {
        Screen.login("7", "2");
        Screen s = Screen.open("app1-area-resources", AreaResourcesActivity.class, null);
        ((SmartRefreshLayout) s.driver.view("zy_smart_refresh_layout")).autoRefresh();
        s.driver.run(2000);
        s.swipeUp("zy_recycler_view");
        // The first 删除 tap opens a dialog naming the venue, and the second taps that dialog's own
        // 删除 button.
        s.clickText("删除");
        assertTrue(s.texts().toString(), s.texts().contains("删除游泳场地信息"));
        s.clickText("删除");
        // basic_id comes from the canned venue whose row was deleted.
        assertEquals("11", s.request("api/user/area_delete_action").query.get("basic_id"));
    }
}
