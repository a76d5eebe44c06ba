package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A project's coaches, opened from the coach list's project: the coaches of that project; the sort bar's order
 * asks the list again in the picked order, and "教练等级" opens the level page the server names.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJgCoachClassificationActivityTest {

    @Test
    public void listsTheProjectsCoachesInTheChosenOrder() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-class", NewJgCoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        Await.until(s, () -> !s.requests("api/CxcyXljd/jly_sz_item_ks_list").isEmpty());
        scrolledTo(s, "推荐教练", "钱教练");
        assertEquals("游泳", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("item"));
        assertEquals("0", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("tag"));
        scrolledTo(s, "钱教练", "赵教练");
        s.clickText("综合排序");
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertEquals("1", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("tag"));
        Await.until(s, () -> s.texts().contains("价格最低"));
        s.clickText("教练等级");
        assertEquals(NewJGCoachListActivity.class, s.top().getClass());
    }

    /**
     * The view showing these words in the list that shows the anchor's words, as a finger finds it:
     * the list dragged up (then back down) until a row shows them, then scrolled into view.
     */
    private static android.view.View scrolledTo(Screen s, String anchor, String words) {
        android.view.View list = null;
        for (android.view.View v = s.seen(anchor); v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && (v.canScrollVertically(1) || v.canScrollVertically(-1))) list = v;
        }
        if (list == null) throw new AssertionError(anchor + " is not in a list that scrolls");
        for (int i = 0; i < 24 && Screen.withText(list, words) == null; i++) {
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, low = at[1] + list.getHeight() * 0.8f, high = at[1] + list.getHeight() * 0.2f;
            float from = i < 12 ? low : high, to = i < 12 ? high : low;
            android.view.View root = list.getRootView();
            long t = android.os.SystemClock.uptimeMillis();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int k = 1; k <= 10; k++) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 50, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10, 0));
            }
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, to, 0));
            s.driver.run(300);
        }
        return s.seen(words);
    }
}
