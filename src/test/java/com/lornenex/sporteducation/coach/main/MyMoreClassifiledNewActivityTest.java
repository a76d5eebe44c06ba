/*
 * Opens the coaches' page and checks that it asks the category entries with cate 6 and page 1 and
 * shows the entries and the news under their heading. Both an entry and a news item open their web
 * links.
 */
package com.lornenex.sporteducation.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coaches' page (FocusLink's jly_index_old): the server's entries as pictures and its news under their heading; an entry and a news item open their links. */
@RunWith(RobolectricTestRunner.class)
public class MyMoreClassifiledNewActivityTest {

    @Test
    public void showsTheEntriesAndTheNewsAndOpensThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("more-classified-new", MyMoreClassifiledNewActivity.class, null);
        // No extra is passed, so cate 6 is chosen by the screen itself.
        assertEquals("6", s.request("api/index/cate_type").query.get("cate"));
        assertEquals("1", s.request("api/index/cate_type").query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("教练员", "教练资讯", "教练员年审通知", "游泳教练培训开班")));
        s.clickRow("recyclerView", 1);
        assertEquals("http://example.invalid/train", s.top().getIntent().getStringExtra("url"));
        // The entry's screen is finished so that the news item is tapped on the coaches' page.
        s.top().finish();
        s.clickText("游泳教练培训开班");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/news/2", s.top().getIntent().getStringExtra("url"));
    }
}
