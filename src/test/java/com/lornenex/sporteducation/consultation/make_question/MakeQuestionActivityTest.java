package com.lornenex.sporteducation.consultation.make_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking a school's expert: the flowers to send are hidden when the server asks for no payment. */
@RunWith(RobolectricTestRunner.class)
public class MakeQuestionActivityTest {

    private static Screen ask(String source) {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("consultType", "1");
        extras.putSerializable("params", new MakeQuestionParamsBean(source, "3", "51", "", "北京体育大学", "3"));
        Screen s = Screen.open("app2-make-question", MakeQuestionActivity.class, extras);
        assertEquals(source, s.request("api/consult/question_add").form.get("question_source"));
        return s;
    }

    @Test
    public void aFreeQuestionHidesTheFlowers() {
        Screen s = ask("2");
        assertFalse(s.driver.view("et_flower_num").isShown());
        assertFalse(s.driver.view("tv_flower_notes").isShown());
    }

    @Test
    public void aFreeFollowUpHidesTheFlowers() {
        Screen s = ask("4");
        assertFalse(s.driver.view("et_flower_num").isShown());
    }
}
