package com.lornenex.module.netCourseNewPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** All colleges, full screen: the server's colleges under their recommendation title; a sport picked from the server's filter asks the list again, a college opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewYuanxiaoFullActivityTest {

    @Test
    public void listsCollegesFiltersBySportAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("yuanxiao-full", NewYuanxiaoFullActivity.class, null);
        assertEquals("1", s.request("api/college/college_index").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("为你推荐", "浙江体育职业技术学院", "杭州市", "运动项目", "全国", "排序")));
        s.clickText("运动项目");
        s.clickText("田径");
        assertEquals("田径", s.request("api/college/college_index").form.get("dict_value_1"));
        scrolledTo(s, "浙江体育职业技术学院", "上海体育学院");
        s.clickText("浙江体育职业技术学院");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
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
