/*
 * Both tests log in as uid 7, open NewJiNengHomeActivity and wait until the Compose menu shows a
 * given text before tapping it. The first test reads the intents the taps started from
 * Robolectric's queue of started activities. The second test reads the picker's state straight
 * from the activity's getAgePickerVisible value.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.AppDriver;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sport-skill home: the server's sports for the user as a menu; a sport opens the search for it, "more" opens all sports. */
@RunWith(RobolectricTestRunner.class)
public class NewJiNengHomeActivityTest {

    @Before
    public void freshFrames() {
        // Gives each test fresh Compose frames before the activity opens.
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        // Closes the Compose setup again after each test.
        ComposeNodes.close();
    }

    @Test
    public void aSportOpensItsSearchAndMoreOpensAllSports() {
        Screen.login("7", "1");
        Screen s = Screen.open("jineng-home", NewJiNengHomeActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("田径"));
        // The uid sent is the first argument passed to login.
        assertEquals("7", s.request("api/grade/grade_index").form.get("uid"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("游泳", "田径", "更多")));

        ComposeNodes.tap(s, "田径");
        // getNextStartedActivity takes the intent off the queue, so the later call reads the
        // intent from the more tap, not this search again.
        Intent search = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(NewShaoNianSearchActivity.class.getName(), search.getComponent().getClassName());
        // The item extra carries the tapped sport's name.
        assertEquals("田径", search.getStringExtra("item"));

        ComposeNodes.tap(s, "更多");
        Intent all = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(NewJiNengAllTypeActivity.class.getName(), all.getComponent().getClassName());
    }

    /** Closing the picker under "运动项目" without a pick leaves the id-card search usable again. */
    @Test
    public void closingThePickerWithoutAPickLeavesTheIdCardSearchOn() {
        Screen.login("7", "1");
        Screen s = Screen.open("jineng-home", NewJiNengHomeActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("运动项目"));
        // Tapping the heading opens the picker, and cancel closes it with nothing picked.
        ComposeNodes.tap(s, "运动项目");
        s.clickText("取消");
        // A true value means the id-card search is usable again.
        assertTrue(((NewJiNengHomeActivity) s.top()).getAgePickerVisible().getValue());
    }
}
