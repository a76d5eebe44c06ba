/*
 * Opens TeenagersSearchListActivity as user 7. Typing in etSearchText and pressing its key sends
 * teenager_list_3 with the words, page 1 and the login uid. The youths found are then listed, and
 * tapping the first row opens ZGXHomeActivity.
 */
package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.Await;
import com.lornenex.module.user_space.ui.activity.TeenagersSearchListActivity;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Searching youths: the search key sends the typed words from page 1 and lists the youths found; a youth opens its link. */
@RunWith(RobolectricTestRunner.class)
public class TeenagersSearchListActivityTest {

    @Test
    public void searchesTheTypedWordsAndAYouthOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("teen-search", TeenagersSearchListActivity.class, null);
        s.type("etSearchText", "小明");
        // The search goes out on the key press, and the list is waited on until 王小明 appears.
        s.pressKey("etSearchText");
        Await.until(s, () -> s.texts().contains("王小明"));
        Map<String, String> sent = s.request("api/teenager/teenager_list_3").form;
        assertEquals("小明", sent.get("search"));
        // A new search starts again from page 1.
        assertEquals("1", sent.get("page"));
        assertEquals("7", sent.get("uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳"));

        // The first found youth opens ZGXHomeActivity.
        s.clickRow("rvList", 0);
        assertEquals(ZGXHomeActivity.class, s.top().getClass());
    }
}
