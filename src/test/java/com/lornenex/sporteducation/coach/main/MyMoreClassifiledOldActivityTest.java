package com.lornenex.sporteducation.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's entries (FocusLink's gov_cate_type): the server's groups, each a title over its entries' pictures; an entry opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MyMoreClassifiledOldActivityTest {

    @Test
    public void listsTheGroupsAndAnEntryOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("more-classified-old", MyMoreClassifiledOldActivity.class, Screen.extras("cate", "5"));
        assertEquals("5", s.request("api/index/cate_type").query.get("cate"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("政务服务", "体育协会", "体育场馆")));
        ListView groups = (ListView) s.driver.view("listview");
        GridView entries = groups.getChildAt(0).findViewById(R.id.fa_item_grid);
        assertEquals(2, entries.getChildCount());
        touchEntry(s, "体育协会", entries.getChildAt(1));
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/basket", s.top().getIntent().getStringExtra("url"));
    }

    /** Touches the window over the middle of an entry's picture, as a finger does, once its group's title is scrolled into view. */
    private static void touchEntry(Screen s, String group, android.view.View entry) {
        s.seen(group);
        Screen.tappable(entry, group + "'s entry");
        s.touch(entry, group + "'s entry");
    }
}
