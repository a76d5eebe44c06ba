package com.lornenex.module.higher_education_course.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** All higher-education courses: the course-type picker's confirm asks again for the picked type and sub-type. */
@RunWith(RobolectricTestRunner.class)
public class AllCourseFragmentTest {

    /** A type with no sub-types, listed before one with sub-types, is asked for alone, not with the next type's sub-type. */
    @Test
    public void aTypeWithoutSubTypesIsAskedForAlone() {
        Screen.login("7", "1");
        Screen s = Screen.open("higher-all-course-types", AppCompatActivity.class, null);
        AllCourseFragment fragment = new AllCourseFragment();
        ((AppCompatActivity) s.top()).getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        Await.until(s, () -> s.texts().contains("田径专项训练") && s.texts().contains("课程分类"));
        s.clickText("课程分类");
        s.clickText("确定");
        ApiServer.Request sent = s.request("api/NetCourse/course_list_5_0");
        assertEquals("t2", sent.form.get("course_parent_type"));
        assertEquals("", sent.form.get("course_type"));
    }
}
