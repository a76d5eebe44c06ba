package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;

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

    private static Screen openTrainings() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-coach-banner", RegistrationServiceActivity.class, null);
        Await.until(s, () -> s.texts().contains("游泳教练员培训班"));
        return s;
    }

    @Test
    public void theFilterBarShowsOnceAndPinsToTheTopOnceThePageScrolls() {
        Screen s = openTrainings();
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
        s.touch("搜索培训");
        s.swipeUp("observableScrollView");
        s.seenView("llSearchWhereTop");
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
    }

    @Test
    public void theServersBannerShowsOverTheList() {
        Screen s = openTrainings();
        Screen.above(s.seenView("vp_top_rotation_map"), s.seen("游泳教练员培训班"));
    }
}
