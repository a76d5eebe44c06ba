package com.lornenex.sporteducation.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question of the common area opens, through the navigation graph, in the asker's detail page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Test
    public void aCommonQuestionShowsItsTitleContentAndAsker() {
        Screen s = Screen.open("question-detail", QuestionDetailActivity.class, Screen.extras("questionId", "3", "consultType", "1"));
        assertEquals("3", s.request("api/consult/public_detail").form.get("question_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("问题详情", "孩子几岁开始学游泳合适？", "王女士")));
        // a common question names no school: the school's avatar and name are hidden with their box
        assertFalse(s.driver.view("iv_college_avatar").isShown());
    }
}
