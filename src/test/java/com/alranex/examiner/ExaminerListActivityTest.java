/*
 * Opens the examiner training list through its router path as user 7. The first answer set fills
 * the title and each training's name, subject and sign-up date. A forced load-more must then send
 * page 2, and a row must open the lessons with training id 52. The refused set leaves the screen's
 * own title in place and shows the server's message as a toast.
 */
package com.alranex.examiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.examiner.ui.activity.ExaminerCheckListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The examiner trainings, opened by their route: the server's list, paged; a training opens its lessons; a refusal keeps the default title and shows the message. */
@RunWith(RobolectricTestRunner.class)
public class ExaminerListActivityTest {

    @Test
    public void listsTheTrainingsAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.route("examiner-list", "/csea/kyp_line_train_study_list", null);
        assertTrue(s.texts().toString(), s.texts().contains("我的考评员培训"));
        assertTrue(s.texts().contains("2024考评员培训"));
        assertTrue(s.texts().contains("项目：游泳"));
        assertTrue(s.texts().contains("报名时间：2024-03-01"));
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        // The page request is read only after 1500 ms of the screen's time have run following the
        // load-more.
        s.driver.run(1500);
        assertEquals("2", s.request("api/appser/kpy_line_train_baoming_list").form.get("page"));
        s.clickRow("rvList", 0);
        assertEquals(ExaminerCheckListActivity.class, s.top().getClass());
        assertEquals("52", s.top().getIntent().getStringExtra("activityId"));
    }

    @Test
    public void aRefusalKeepsTheDefaultTitleAndShowsTheMessage() {
        Screen.login("7", "1");
        Screen s = Screen.route("examiner-list-refused", "/csea/kyp_line_train_study_list", null);
        assertTrue(s.texts().toString(), s.texts().contains("考评员线上培训"));
        assertEquals("请先登录", Screen.toast());
    }
}
