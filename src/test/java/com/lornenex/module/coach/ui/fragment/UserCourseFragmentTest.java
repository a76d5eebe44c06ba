package com.lornenex.module.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.module.coach.ui.activity.CoachMyCoachListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My training courses under my coaches: the server's courses and a picture-only row (the placeholder picture), a tapped course opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class UserCourseFragmentTest {

    @Test
    public void listsMyCoursesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-my-courses", CoachMyCoachListActivity.class, null);
        assertEquals("7", s.requests("api/CoachCourse/user_train_course_information_list").get(0).form.get("to_uid"));
        s.seen("少儿游泳入门");
        UserCourseFragment courses = ((CoachMyCoachListActivity) s.top()).courses;
        RecyclerView list = courses.requireView().findViewById(R.id.rvList);
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.nodata).getVisibility());
        s.swipedTo("飞鱼游泳馆");
        for (int i = 0; i < 20 && list.getLayoutManager().findViewByPosition(2) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            s.driver.run(100);
        }
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.nodata).getVisibility());
        s.clickText("成人自由泳");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
    }
}
