package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding a coach: the server's recommended coaches (each opening the coach's space) and the coaches' dynamics
 * feed below them; the picked experience filters go with "搜索" to the coach search, and a project opens its
 * coaches; the title bar shares the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJGCoachListActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsTheCoachesAndTheirDynamicsAndSearches() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list", NewJGCoachListActivity.class, null);
        Await.until(s, () -> s.texts().contains("今天训练很充实"));
        assertEquals("7", s.request("api/CxcyXljd/xb_zjl_list").form.get("uid"));
        assertEquals("1", s.request("api/video/viedo_info_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("#暑期训练#"));
        assertTrue(s.texts().contains("¥150/课时"));
        s.seen("找教练");
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"找好教练\""));
        s.clickText("李教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        s.clickText("游泳");
        assertEquals(NewJgCoachClassificationActivity.class, s.top().getClass());
        assertEquals("游泳", s.top().getIntent().getStringExtra("ITEM"));
        s.top().finish();
        s.driver.run(500);
        ComposeNodes.clickText(s, "3年以上");
        s.clickText("培训经历");
        s.clickText("确定");
        assertFalse(s.texts().toString(), s.texts().contains("培训经历"));
        s.clickText("搜索");
        assertEquals(NewJgSearchCoachActivity.class, s.top().getClass());
        assertEquals("1", s.top().getIntent().getStringExtra("jy_rank"));
        assertEquals("p1", s.top().getIntent().getStringExtra("px_rank"));
        assertFalse(s.top().getIntent().hasExtra("ITEM"));
    }
}
