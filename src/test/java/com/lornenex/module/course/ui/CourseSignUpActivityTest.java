package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A course's sign-up list: the product in the header and the people signed up for it, as the server gives them. */
@RunWith(RobolectricTestRunner.class)
public class CourseSignUpActivityTest {

    @Test
    public void listsThePeopleSignedUpForTheProduct() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-signups", CourseSignUpActivity.class, Screen.extras("product_id", "31"));
        assertEquals("31", s.request("api/course/course_baoming_list").form.get("product_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.contains("已售56"));
        assertTrue(texts.contains("王小丫"));
        assertTrue(texts.contains("暑期20课时"));
        assertTrue(texts.contains("已支付"));
    }
}
