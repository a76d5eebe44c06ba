package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sign-up service's grade tab: the server's sign-ups under the filter row; a sport picked from the server's options (shown by their English names on an English device) asks again, a sign-up opens its link. */
@RunWith(RobolectricTestRunner.class)
public class GradeEvaluationFragmentTest {

    @Test
    public void listsSignUpsFiltersBySportAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-grade", RegistrationServiceActivity.class, Screen.extras("index", "2"));
        Await.until(s, () -> s.texts().contains("杭州游泳考点"));
        assertEquals("1", s.request("api/grade/baoming_list_2").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("等级", "项目", "省份", "杭州游泳考点")));
        // the sign-ups below come in as a finger drags the list
        scrolledTo(s, "项目", "报名中");
        scrolledTo(s, "报名中", "已结束");
        s.seen("宁波田径考点");
        s.clickText("项目");
        s.clickText("track");
        assertEquals("田径", s.request("api/grade/baoming_list_2").form.get("item"));
        scrolledTo(s, "等级", "杭州游泳考点");
        s.clickText("杭州游泳考点");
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
