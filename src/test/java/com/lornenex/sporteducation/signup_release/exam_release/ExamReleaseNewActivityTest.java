package com.lornenex.sporteducation.signup_release.exam_release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Releasing an exam: the server's projects and notes; nothing is released before a project, then a level, are chosen. */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseNewActivityTest {

    @Test
    public void aProjectThenALevelAreNeeded() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release-new", ExamReleaseNewActivity.class, null);
        assertEquals("7", s.request("api/grade/exam_release_get_info").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("发布考试", "考试说明")));
        s.click("tv_release");
        assertEquals("请选择项目", Screen.toast());
        s.click("tv_project");
        s.clickText("确定");
        assertEquals("游泳", s.text("tv_project"));
        s.click("tv_release");
        assertEquals("请选择等级", Screen.toast());
        assertTrue(s.requests("api/grade/exam_release_action").isEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void theAddTileOfTheMainExaminersAsksForTheProjectFirst() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release-new", ExamReleaseNewActivity.class, null);
        android.view.View add = s.row("rv_kaoping_user_main", 0).findViewById(com.lornenex.sporteducation.R.id.tv_add);
        android.view.View tile = (android.view.View) add.getParent();
        assertEquals(com.lornenex.sporteducation.R.id.cl_add_container, tile.getId());
        tile.performClick();
        s.driver.run(300);
        assertEquals("请选择项目", Screen.toast());
    }
}
