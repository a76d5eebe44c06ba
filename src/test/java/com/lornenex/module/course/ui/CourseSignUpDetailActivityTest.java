/*
 * Opens the detail of sign-up 77 and checks that it sends baoming_id 77 and shows the product and
 * order lines. It then taps the product title and checks that it reaches product 31's page.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A course sign-up's detail: the product and the order of that sign-up; the product row opens the product. */
@RunWith(RobolectricTestRunner.class)
public class CourseSignUpDetailActivityTest {

    @Test
    public void showsTheSignUpAndOpensItsProduct() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-signup-detail", CourseSignUpDetailActivity.class, Screen.extras("SIGN_UP_ID", "77"));
        assertEquals("77", s.request("api/course/course_baoming_detail").form.get("baoming_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        // Each label and value are joined by two full-width spaces, so the whole line must match
        // exactly.
        assertTrue(texts.contains("报名客户:　　王小丫"));
        assertTrue(texts.contains("支付时间:　　2026-06-02"));
        s.clickText("少儿游泳暑期班");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("Product_id"));
    }
}
