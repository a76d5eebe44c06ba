/*
 * Checks the golf association home. The page request must carry the uid, and the title and course
 * section must show. The section's tvMore opens the course list. Recommendations show one image
 * per entry (jg1 and jg2 shown, jg3 hidden), and tapping jg2 opens the course list as well.
 */
package com.lornenex.module.zhonggaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The golf association home: the server's title and course section for the user; the section's "more" opens the course list. */
@RunWith(RobolectricTestRunner.class)
public class ZGXHomeActivityTest {

    @Test
    public void showsTheCoursesAndMoreOpensTheCourseList() {
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-home", ZGXHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("挥杆入门"));
        assertEquals("7", s.request("api/GolfBall/golf_index").form.get("uid"));
        for (String words : List.of("中国高尔夫球协会", "精品课程", "挥杆入门", "12课时")) s.seen(words);
        s.click("tvMore");
        assertEquals(ZGXCourseMoreActivity.class, s.top().getClass());
    }

    @Test
    public void theRecommendationsShowOneImageAnEntryAndATapOpensItsAction() {
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-home-tuijian", ZGXHomeActivity.class, null);
        // Waits until jg1 exists, because the recommendation views come only with the reply.
        Await.until(s, () -> Await.hasView(s, "jg1"));
        assertEquals(View.VISIBLE, s.driver.view("jg1").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("jg2").getVisibility());
        assertEquals(View.GONE, s.driver.view("jg3").getVisibility());
        s.click("jg2");
        assertEquals(ZGXCourseMoreActivity.class, s.top().getClass());
    }
}
