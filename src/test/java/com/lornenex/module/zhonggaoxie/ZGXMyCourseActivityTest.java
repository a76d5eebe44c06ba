package com.lornenex.module.zhonggaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** The golf association's bought courses: counts, status tabs and courses from the server; a status tab asks its courses, a course's exam button opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZGXMyCourseActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listsTheCoursesByStatusAndOpensAnExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-my-course", ZGXMyCourseActivity.class, Screen.extras("id", "3"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("高尔夫挥杆基础"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的课程", "课程", "培训班", "学习统计", "3", "已购课程", "全部", "学习中", "4学分", "推杆技巧", "去考试")));
        ComposeNodes.tap(s, "学习中");
        Await.until(s, () -> "1".equals(s.request("api/GolfBall/golf_my_course_buy_list").form.get("xx_type")));
        ComposeNodes.tap(s, "去考试");
        s.driver.followStarts();
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("special_id"));
    }
}
