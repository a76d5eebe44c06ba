package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.sporteducation.MyAppliction;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Editing a coach course: the saved course fills the form, its pickers show what they ask for and the edited form is saved; a locked course only explains why, on its 提交 and on a finger over its fields; leaving asks first. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseAddActivityTest {

    @Test
    public void savesTheEditedCourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-edit", CoachCourseAddActivity.class, Screen.extras("COURSE_ID", "21"));
        assertEquals("21", s.request("api/CoachCourse/coach_course_release_detail_list").form.get("course_id"));
        assertEquals("成人蛙泳速成", s.text("etCourseTitle"));
        assertEquals("保存", s.text("btSubmit"));
        s.type("etCourseTitle", "成人蛙泳速成班");
        // Each picker shows what it asks for until it is picked; a finger on those words opens it.
        s.click("tvCourseType");
        pickSecond(s);
        s.touch("请选择起始级别");
        s.clickText("确定");
        s.touch("请选择结束级别");
        pickSecond(s);
        s.touch("请选择开始时间");
        s.clickText("确定");
        s.touch("请选择结束时间");
        s.clickText("确定");
        s.touch("选择机构");
        s.clickText("确定");
        ((MyAppliction) AppDriver.app()).initSdks();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        s.touch("请选择上课地址");
        assertEquals(MapActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        s.click("btSubmit");
        ApiServer.Request saved = s.request("api/CoachCourse/coach_course_release_edit_action");
        assertEquals("21", saved.form.get("course_id"));
        assertEquals("成人蛙泳速成班", saved.form.get("course_title"));
        assertEquals("每周六上午上课", saved.form.get("course_content"));
        assertEquals("篮球", saved.form.get("course_type"));
        assertEquals("1", saved.form.get("csea_rank_start"));
        assertEquals("2", saved.form.get("csea_rank_end"));
        assertTrue(saved.form.toString(), saved.form.get("course_starttime").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(saved.form.toString(), saved.form.get("course_endtime").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("15", saved.form.get("belong_uid"));
        assertEquals("0", saved.form.get("course_status"));
        assertEquals("0", saved.form.get("course_pay_type"));
        assertTrue(s.top() == null || s.top().isFinishing());
    }

    @Test
    public void deletesTheCourseFromItsBarAfterAsking() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-edit", CoachCourseAddActivity.class, Screen.extras("COURSE_ID", "21"));
        // the bar's delete shows its picture; a finger taps it
        android.widget.TextView delete = ((com.lornenex.baselib.widget.bar.TitleBar) s.driver.view("titleBar")).getRightView();
        assertTrue("delete shows no picture", delete.getCompoundDrawablesRelative()[2] != null && delete.getCompoundDrawablesRelative()[2].getIntrinsicWidth() > 0);
        s.tap(delete, "delete");
        s.seen("确定删除该课程么？");
        s.clickText("确定");
        assertEquals("21", s.request("api/CoachCourse/coach_course_del_action").form.get("course_id"));
    }

    /** Turns the shown picker to the second option and confirms. */
    private static void pickSecond(Screen s) {
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
    }

    @Test
    public void aLockedCourseCannotBeSavedAndSaysWhy() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-locked", CoachCourseAddActivity.class, Screen.extras("COURSE_ID", "21"));
        assertEquals(View.GONE, s.driver.view("btSubmit").getVisibility());
        s.click("btNotSubmit");
        assertTrue(s.texts().toString(), s.texts().contains("课程审核中，暂不可修改"));
        s.clickText("确定");
        assertFalse(s.texts().toString(), s.texts().contains("课程审核中，暂不可修改"));

        // A finger on the course title lands on the layer that guards the locked fields.
        s.touchView("etCourseTitle");
        assertTrue(s.texts().toString(), s.texts().contains("课程审核中，暂不可修改"));
        assertTrue(s.requests("api/CoachCourse/coach_course_release_edit_action").isEmpty());
        s.clickText("确定");

        // Leaving asks first, in the app's message dialog with its 取消 and 确定.
        android.app.Activity form = s.top();
        s.tap(((com.lornenex.baselib.widget.bar.TitleBar) s.driver.view("titleBar")).getLeftView(), "back");
        s.seen("您要退出发布课程么，当前输入的信息会全部清除");
        s.seen("取消");
        s.clickText("确定");
        assertTrue(form.isFinishing());
    }
}
