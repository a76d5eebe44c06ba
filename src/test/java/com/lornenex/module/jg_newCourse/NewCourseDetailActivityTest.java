package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** An institution's venue booking: its detail and packages from the server, then booking through the agreement and the submit dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewCourseDetailActivityTest {

    @Test
    public void bookingShowsTheRecordAndSendsIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-newcourse-signup", NewCourseDetailActivity.class, Screen.extras("id", "51"));
        assertEquals("51", s.request("api/CxcyXljd/jgxlycd_detail").form.get("course_id"));
        assertEquals("41", s.request("api/CxcyXljd/jgcdxly_set_meal").form.get("content_id"));
        assertEquals("周末泳道预约", s.text("u"));
        assertEquals("单次票", s.text("w"));
        assertTrue(s.texts().toString(), s.texts().contains("滨江路8号"));

        s.click("A");
        s.click("iv_agree_bg");
        assertEquals("41", s.request("api/CxcyXljd/jgcdbmxly_baoming_list").form.get("content_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("￥80"));
        assertTrue(texts.contains("请携带泳帽入场"));
        assertTrue(texts.contains("王小明"));

        s.click("btnPay");
        ApiServer.Request add = s.request("api/CxcyXljd/jgxlycd_bm_tj_action");
        assertEquals("51", add.form.get("course_id"));
        assertEquals("41", add.form.get("content_id"));
    }

    /** A picture of the venue that came without its height is left out, and the venue and its packages are shown (the page stopped building there). */
    @Test
    public void aPictureWithoutItsHeightIsLeftOut() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-newcourse-nopicheight", NewCourseDetailActivity.class, Screen.extras("id", "51"));
        assertEquals("周末泳道预约", s.text("u"));
        assertEquals("单次票", s.text("w"));
        assertTrue(s.texts().toString(), s.texts().contains("滨江路8号"));
    }
}
