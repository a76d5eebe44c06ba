package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The net course teachers: the server's teachers with their institutions, each opening that teacher's page. */
@RunWith(RobolectricTestRunner.class)
public class CourseTeacherActivityTest {

    @Test
    public void listsTheTeachersEachOpeningItsPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-teachers", CourseTeacherActivity.class, null);
        assertEquals("1", s.request("api/NetCourse/net_course_teacher_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("名师"));
        assertTrue(texts.contains("李教练"));
        assertTrue(texts.contains("浙江体育职业学院"));
        View v = withText(s.top().getWindow().getDecorView(), "李教练");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        s.driver.run(1500);
        assertEquals(CourseTeacherIntroduceActivity.class, s.top().getClass());
        assertEquals("71", s.top().getIntent().getStringExtra("mCourseTeacherid"));
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
