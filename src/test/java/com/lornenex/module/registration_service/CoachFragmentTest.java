/*
 * Drives the registration activity on its default tab as user 7 and checks the coach training
 * tab's layout through the Screen helper. Each test starts from openTrainings, which logs in,
 * opens the screen and waits for the first training's name, so later asserts read a loaded list.
 * The tests then swipe the page's scroll view and compare where the pinned bar, the list rows and
 * the banner sit.
 */
package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lornenex.module.Await;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The sign-up service's coach training tab: the server's banner over one filter bar, which pins to the top once the page scrolls. */
@RunWith(RobolectricTestRunner.class)
public class CoachFragmentTest {

    /**
     * Login comes before open so the screen starts with a signed-in user, and the wait keeps every
     * test from asserting on a list that has not arrived yet.
     */
    private static Screen openTrainings() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-coach-banner", RegistrationServiceActivity.class, null);
        Await.until(s, () -> s.texts().contains("游泳教练员培训班"));
        return s;
    }

    @Test
    public void theFilterBarShowsOnceAndPinsToTheTopOnceThePageScrolls() {
        Screen s = openTrainings();
        // Counting 培训类型 catches a second copy of the filter bar, which a plain presence check
        // would miss.
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
        s.touch("搜索培训");
        s.swipeUp("observableScrollView");
        s.seenView("llSearchWhereTop");
        // Once the swipe pins the bar, the count must still be one, so a pinned copy shown next to
        // the in-page bar fails the test.
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
    }

    @Test
    public void aFingerSwipesThePageDownToTheSecondAndLastTrainingsUnderThePinnedBar() {
        Screen s = openTrainings();
        s.swipeUp("observableScrollView");
        android.view.View bar = s.seenView("llSearchWhereTop");
        android.view.View second = Screen.withText(s.driver.view("rv_coach_lsit"), "田径教练员培训班");
        assertNotNull("row 2 is not laid out", second);
        Screen.within(second, s.driver.view("rv_coach_lsit"));
        android.view.View page = s.driver.view("observableScrollView");
        android.view.View last = Screen.withText(page, "网球教练员培训班");
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // Swipes at most eight more times, while the last row's bottom edge is above the window
        // top or below the root view's height; the bitwise | evaluates both comparisons every
        // time.
        for (int i = 0; i < 8 && at[1] + last.getHeight() <= 0 | at[1] + last.getHeight() > page.getRootView().getHeight(); i++) {
            s.swipeUp("observableScrollView");
            last.getLocationInWindow(at);
        }
        Screen.within(last, page);
        // The pinned bar must stay above the last row, not cover it.
        Screen.above(bar, last);
    }

    @Test
    public void theServersBannerShowsOverTheList() {
        Screen s = openTrainings();
        Screen.above(s.seenView("vp_top_rotation_map"), s.seen("游泳教练员培训班"));
    }
}
