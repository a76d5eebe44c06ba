/*
 * Both tests log in as uid 7 and open NewShaoNianFindActivity. One test types a name and fires the
 * key on tvSearch, then checks the request and the tap on the first row. The other taps the
 * title's right button and checks that the page finishes.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.Await;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Finding a youth by name: the search key sends the typed name from page 1 and lists who was found; a youth opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianFindActivityTest {

    @Test
    public void searchesTheNameAndAYouthOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("teen-search", NewShaoNianFindActivity.class, null);
        s.type("tvSearch", "小明");
        // Pressing the key on the field is what sends the search, since no button is tapped.
        s.pressKey("tvSearch");
        Await.until(s, () -> s.texts().contains("王小明"));
        Map<String, String> sent = s.request("api/teenager/teenager_list_3").form;
        assertEquals("小明", sent.get("search"));
        assertEquals("1", sent.get("page"));
        assertEquals("7", sent.get("uid"));

        // The first row is the youth found, and its tap opens ZGXHomeActivity.
        s.clickRow("rvList", 0);
        assertEquals(ZGXHomeActivity.class, s.top().getClass());
    }

    @Test
    public void cancelClosesTheSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("teen-search", NewShaoNianFindActivity.class, null);
        // The page is held before the tap, so the check reads this activity even if another one
        // comes on top.
        android.app.Activity page = s.top();
        s.clickTitleRight();
        assertTrue(page.isFinishing());
    }
}
