package com.lornenex.module.yuanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity;
import com.lornenex.module.new_ceping.NewCePingListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A college's space: its header for the college given as id; following it asks the server and reloads the header; its owner's bottom button opens the publish sheet. */
@RunWith(RobolectricTestRunner.class)
public class YxNewSpaceActivityTest {

    @Test
    public void showsTheCollegeAndFollowsIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-space", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        s.driver.run(1500);
        assertEquals("44", s.request("api/space/college_space_index").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("体育学院"));
        assertEquals(View.VISIBLE, s.driver.view("tvGuanzhu").getVisibility());
        s.click("tvGuanzhu");
        s.driver.run(1500);
        assertEquals("44", s.request("api/JgCourse/jg_space_guanzhu_action").form.get("to_uid"));
        assertEquals(2, s.requests("api/space/college_space_index").size());
    }

    @Test
    public void theOwnerPublishesFromTheBottomSheet() {
        Screen.login("44", "1");
        Screen s = Screen.open("yx-space", YxNewSpaceActivity.class, Screen.extras("id", "44"));
        assertEquals(View.GONE, s.driver.view("layjgTab").getVisibility());
        s.clickText("发布");
        assertEquals(View.VISIBLE, s.driver.view("layjgTab").getVisibility());
        View sheet = s.driver.view("layjgTab");
        s.clickText("发布考试");
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(NewCePingListActivity.class, s.top().getClass());
    }
}
