/*
 * Opens an institution's course list twice: once as user 7 viewing the space of user 12, and once
 * as user 12 themself. The first test waits for the rows and checks the list request's parameters
 * and the shown prices. It checks that the add button is hidden and that a row opens the activity
 * detail screen with its id. The second checks that the owner's add button opens the course-adding
 * screen.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An institution's courses, opened from its space: the owner's products with their prices; a row opens its link; only the owner gets the add button. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void listsTheCoursesAndARowOpensItsLink() {
        Screen.login("7", "1");
        // uid is the viewer (7) and touid is the space's owner (12); the list request must ask for
        // the owner's products.
        Screen s = Screen.open("user-products", CourseDetailActivity.class, Screen.extras("uid", "7", "touid", "12"));
        Await.until(s, () -> s.texts().contains("成人蛙泳提高班"));
        assertEquals("12", s.request("api/space/product_list").query.get("uid"));
        // The first load asks for page 1.
        assertEquals("1", s.request("api/space/product_list").query.get("page"));
        for (String words : java.util.List.of("少儿游泳暑期班", "¥ 980", "成人蛙泳提高班", "¥ 1200")) s.seen(words);
        // The viewer 7 is not the owner 12, so the add button stays hidden.
        assertEquals(View.GONE, s.driver.view("course_bar_add").getVisibility());
        s.clickText("成人蛙泳提高班");
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        // The row's link id 32 is passed on as the activity_id string extra.
        assertEquals("32", s.top().getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void theOwnerCanAddACourse() {
        Screen.login("12", "2");
        Screen s = Screen.open("user-products", CourseDetailActivity.class, Screen.extras("uid", "12", "touid", "12"));
        s.clickText("添加");
        // Only the class name's prefix is checked, so any class starting with CourseAddNew passes.
        assertTrue(s.top().getClass().getName(), s.top().getClass().getSimpleName().startsWith("CourseAddNew"));
    }
}
