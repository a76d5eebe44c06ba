package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Athletes' technical levels: the server's service tiles and notices; a notice opens, a tile that needs an account asks a guest to sign in. */
@RunWith(RobolectricTestRunner.class)
public class SportLeverActivityTest {

    @Test
    public void noticesOpenAndTilesAskGuestsToSignIn() {
        Screen s = Screen.open("h13-sport-level", SportLeverActivity.class, null);
        assertEquals("1", s.request("api/rank/notice").query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("国家体育总局运动员技术等级", "2026年运动员技术等级公示", "2026-04-20")));
        s.clickRow("recyclerView", 0); // the service tile
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        Screen notices = Screen.open("h13-sport-level", SportLeverActivity.class, null);
        notices.clickRow("recyclerView", 2); // tile, the notices' heading, then the notice
        assertEquals(NewsDetailActivity2.class, notices.top().getClass());
        assertEquals("67", notices.top().getIntent().getStringExtra("arc_id"));
    }
}
