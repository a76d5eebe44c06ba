package com.lornenex.module.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The match home's dynamics page on a phone: the server's match dynamics (source 6) in a list that takes the screen under the title, a post's comments opening its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SingDynamicFragmentTest {

    @Test
    public void listsTheMatchDynamicsAndOpensOnesComments() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-dynamics", SaishiHomeActivity.class, null);
        boolean asked = false;
        for (stubs.apiserver.ApiServer.Request r : s.requests("api/CoachCourse/coach_dynamic_info_list")) asked |= "6".equals(r.form.get("source"));
        assertTrue(asked);
        s.seen("半决赛今晚开打");
        s.seen("报名截止提醒");
        View pager = s.seenView("viewPager");
        assertTrue("the dynamics list is a strip of " + pager.getHeight() + " px", pager.getHeight() > pager.getRootView().getHeight() / 2);
        s.click(Rows.showing(s, "半决赛今晚开打"), "tvCommnum");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("id"));
    }

    /** A second tap on the star takes the like back (it sent the like again). */
    @Test
    public void aSecondTapOnTheStarTakesTheLikeBack() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-dynamics-like", SaishiHomeActivity.class, null);
        s.click(Rows.showing(s, "半决赛今晚开打"), "tvStartNum");
        assertEquals("1", s.request("api/CoachCourse/coach_dynamic_thumbs_action").form.get("source"));
        s.click(Rows.showing(s, "半决赛今晚开打"), "tvStartNum");
        com.lornenex.module.Await.until(s, () -> s.requests("api/CoachCourse/coach_dynamic_thumbs_action").size() == 2);
        assertEquals("2", s.request("api/CoachCourse/coach_dynamic_thumbs_action").form.get("source"));
    }
}
