package com.lornenex.sporteducation.organize_space.jigou_teacher_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.lornenex.sporteducation.organize_space.add_teachers_list.AddTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An institution's teachers: the server's list, a teacher's link, and adding teachers only for the institution itself. */
@RunWith(RobolectricTestRunner.class)
public class JiGouTeacherListActivityTest {

    /** The screen's own add button: the teacher rows' layout carries a view of the same id. */
    private static View addButton(Screen s) {
        View found = outsideLists(s.top().getWindow().getDecorView(), com.lornenex.sporteducation.R.id.btn_add);
        if (found == null) throw new AssertionError("no add button");
        return found;
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theInstitutionSeesItsTeachersAndCanAddMore() {
        Screen.login("41", "4");
        Screen s = Screen.open("h14-jigou-teachers", JiGouTeacherListActivity.class, Screen.extras("toUid", "41"));
        assertEquals("41", s.request("api/space/teacher_list_1").form.get("uid"));
        assertEquals("星光游泳俱乐部的老师", s.text("tv_title_text"));
        assertTrue(s.texts().toString(), s.texts().contains("陈老师"));

        addButton(s).performClick();
        s.driver.run(1500);
        assertEquals(AddTeacherActivity.class, s.top().getClass());
        assertEquals("41", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void aVisitorCannotAddAndATeacherOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-jigou-teachers", JiGouTeacherListActivity.class, Screen.extras("toUid", "41"));
        assertEquals(View.GONE, addButton(s).getVisibility());
        s.clickRow("rv_teachers_list", 0);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/teacher/23", s.top().getIntent().getStringExtra("url"));
    }
}
