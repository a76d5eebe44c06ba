package com.lornenex.module.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.module.coach.ui.activity.CoachMyCoachListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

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

    /** Runs the chat requests as the home screen runs them once it is signed in to IM (the IM stand-in never signs in). */
    public static class Chats {
        int asked;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.lornenex.baselib.beans.IMLoginWorkBean work) {
            asked++;
            work.getWork().invoke();
        }
    }

    /** 约课 on a course opens the chat with that course's coach, once the server has verified it. */
    @Test
    public void bookingACourseOpensTheChatWithItsCoach() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-my-courses-booking", CoachMyCoachListActivity.class, null);
        s.seen("成人自由泳");
        Chats chats = new Chats();
        org.greenrobot.eventbus.EventBus.getDefault().register(chats);
        s.click(Rows.showing(s, "成人自由泳"), "btAppointment");
        org.greenrobot.eventbus.EventBus.getDefault().unregister(chats);
        assertEquals("the chat asks for the signed-in IM", 1, chats.asked);
        Await.until(s, () -> s.top() instanceof com.lornenex.tecentimlibrary.ChatActivity);
        Map<String, String> verify = s.request("api/space/im_verify").form;
        assertEquals("7", verify.get("uid"));
        assertEquals("10", verify.get("to_uid"));
    }
}
