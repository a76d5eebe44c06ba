/*
 * Robolectric test of the find tab's limited-time offers page. The list request carries the user
 * and page 1, each offer shows its title, tag and price, and a row opens the web screen with its
 * link.
 */
package com.lornenex.sporteducation.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Limited-time offers from the find tab: the server's offers with their price tags, an offer opening its link. */
@RunWith(RobolectricTestRunner.class)
public class NewFindXsthTest {

    @Test
    public void listsTheOffersAndOneOpensItsLink() {
        Screen.login("7", "1");
        // No extras are passed: the uid sent comes from the login, not from the intent.
        Screen s = Screen.open("h14-xsth", NewFindXsth.class, null);
        assertEquals("7", s.request("api/find/xxth_list").form.get("uid"));
        assertEquals("1", s.request("api/find/xxth_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("暑期游泳集训营"));
        assertTrue(s.texts().contains("特惠"));
        assertTrue(s.texts().contains("¥199"));

        // The first row opens the web screen with that offer's url extra.
        s.clickRow("rvlist", 0);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/xsth/3", s.top().getIntent().getStringExtra("url"));
    }
}
