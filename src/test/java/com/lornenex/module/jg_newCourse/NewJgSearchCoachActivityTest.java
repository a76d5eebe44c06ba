/*
 * Each test logs in with the pair 7 and 1 and opens the coach search with the same four filter
 * extras. It then reads the request the screen sent to the stubbed server and what the screen
 * draws. The first argument of Screen.open picks the server's replies: jg-coach-list yields
 * coaches, while jg-coach-search-none yields the empty picture.
 */
package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** The coach search, with the filters the coach list hands on: the coaches found, each opening the coach's space; none found shows the empty picture. */
@RunWith(RobolectricTestRunner.class)
public class NewJgSearchCoachActivityTest {

    /**
     * The extras are built once so both tests start the search from identical filters.
     */
    private static Bundle filters() {
        return Screen.extras("ITEM", "游泳", "nSource", "1", "jy_rank", "1", "px_rank", "p1");
    }

    @Test
    public void listsTheCoachesFound() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list", NewJgSearchCoachActivity.class, filters());
        ApiServer.Request asked = s.request("api/CxcyXljd/jly_sz_item_ks_list");
        assertEquals("游泳", asked.form.get("item"));
        // ss_source is checked against the "1" that was passed as the nSource extra.
        assertEquals("1", asked.form.get("ss_source"));
        assertEquals("1", asked.form.get("jy_rank"));
        assertEquals("p1", asked.form.get("px_rank"));
        assertTrue(s.texts().toString(), s.texts().contains("游泳教练"));
        assertTrue(s.texts().contains("钱教练"));
        // When coaches come back, the empty picture must stay gone rather than merely hidden.
        assertEquals(View.GONE, s.driver.view("imgNullData").getVisibility());
        s.clickText("赵教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
    }

    @Test
    public void noCoachFoundShowsTheEmptyPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-search-none", NewJgSearchCoachActivity.class, filters());
        assertEquals(View.VISIBLE, s.driver.view("imgNullData").getVisibility());
    }
}
