package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Publishing a venue booking from the institution's space: the form the server describes (a venue type takes the
 * venue wording, one booking option to start with); the typed title and the free trial go out with "立即发布",
 * and the server's answer closes the form.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJGAddCourseActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void publishesTheTypedBooking() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-add-course", NewJGAddCourseActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("发布场地预约"));
        assertEquals("7", s.request("api/CxcyXljd/jg_xlycdyy_list").form.get("uid"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("*场地开放日期"));
        assertTrue(texts.contains("场地预约设置1"));
        ComposeNodes.type(s, "周末游泳馆开放");
        ComposeNodes.clickText(s, "是");
        ComposeNodes.clickText(s, "立即发布");
        Map<String, String> sent = s.request("api/CxcyXljd/jg_xlycdyy_tj_action").form;
        assertEquals("周末游泳馆开放", sent.get("course_title"));
        assertEquals("2", sent.get("xx_type"));
        assertEquals("1", sent.get("experience_status"));
        assertTrue(s.texts().toString(), s.texts().contains("发布成功"));
        s.clickText("确定");
        assertTrue(s.top().isFinishing());
    }
}
