/*
 * Exercises SelfHonotDetailActivity as the owner: each test signs in as uid 7 and opens the screen
 * with uid and touid both 7. Honours come from api/space/rongyu_list. Deleting sends
 * api/space/delete_rongyu with the row's id and drops only that row. The swipe test treats child 0
 * of a row's outer group as its delete view, lying under the content that slides.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The honours of an expert's space: listed from the server; on their own space the owner slides one open and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SelfHonotDetailActivityTest {

    @Test
    public void theOwnerDeletesAnHonour() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-honors", SelfHonotDetailActivity.class, Screen.extras("uid", "7", "touid", "7"));
        // The list is asked for the uid extra.
        assertEquals("7", s.request("api/space/rongyu_list").query.get("uid"));
        for (String words : java.util.List.of("全国冠军", "2020年", "优秀教练", "2021年")) s.seen(words);

        // backview is the first row's delete view, and clicking it deletes the first honour, whose
        // id in this answer is 1.
        s.click("backview");
        assertEquals("1", s.request("api/space/delete_rongyu").query.get("id"));
        assertFalse(s.texts().contains("全国冠军"));
        assertTrue(s.texts().contains("优秀教练"));
    }

    @Test
    public void theOwnerAddsAnHonour() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-honors", SelfHonotDetailActivity.class, Screen.extras("uid", "7", "touid", "7"));
        s.clickText("添加");
        assertEquals(EditSelfHonorActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void aSwipedHonourStaysOpenUntilAnotherIsSwiped() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-honors", SelfHonotDetailActivity.class, Screen.extras("uid", "7", "touid", "7"));
        // first is the sliding content holding the text, and firstDelete is the delete view beside
        // it in the row.
        android.view.View first = (android.view.View) s.seen("全国冠军").getParent();
        android.view.View firstDelete = ((android.view.ViewGroup) first.getParent()).getChildAt(0);
        s.swipeLeft(s.seen("全国冠军"));
        // After the swipe the content must have moved off its delete view, so the delete is
        // exposed.
        Screen.apart((android.view.View) s.seen("全国冠军").getParent(), firstDelete);
        android.view.View second = (android.view.View) s.seen("优秀教练").getParent();
        s.swipeLeft(s.seen("优秀教练"));
        s.seen("优秀教练");
        Screen.apart(second, ((android.view.ViewGroup) second.getParent()).getChildAt(0));
        s.seen("全国冠军");
        // Opening the second row shuts the first: its content is back at left 0.
        assertEquals("全国冠军 shut again", 0, first.getLeft());
        s.swipeLeft(s.seen("全国冠军"));
        // The first row is swiped open again so its delete view can take the tap.
        s.tap(firstDelete, "全国冠军's 删除");
        assertEquals("1", s.request("api/space/delete_rongyu").query.get("id"));
        assertFalse(s.texts().contains("全国冠军"));
    }

    /** Scrolled to its end, the list adds the next page's honours once, and keeps the first page's once. */
    @Test
    public void theNextPageIsAddedOnce() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-honors", SelfHonotDetailActivity.class, Screen.extras("uid", "7", "touid", "7"));
        s.seen("全国冠军");
        // Page 2's answer is set before the scroll, so the load-more request gets it.
        s.answerFrom("h2-honors-page2");
        com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar list =
                (com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar) s.driver.view("self_honor_listview");
        // the scroll comes to rest with the list's end on screen
        list.setSelection(list.getCount() - 1);
        s.driver.run(300);
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("2", s.request("api/space/rongyu_list").query.get("page"));
        s.driver.run(1500);
        // The list wraps its rows with header and footer, so rows are counted on the inner
        // adapter.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Two honours from page 1 plus one from page 2 make 3; a duplicated page would give more.
        assertEquals(3, rows.getCount());
        s.swipedTo("省十佳教练");
    }
}
