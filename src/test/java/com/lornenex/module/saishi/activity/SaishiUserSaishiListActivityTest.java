package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A coach space's matches: the user's match statistics from the server under its title, the next page asked on load-more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiUserSaishiListActivityTest {

    @Test
    public void listsTheUsersMatchesAndPages() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-user-list", SaishiUserSaishiListActivity.class, Screen.extras("toUid", "9"));
        assertEquals("9", s.request("api/space/btb_event_data_list").form.get("to_uid"));
        List<String> texts = s.texts();
        for (String w : List.of("王小明的赛事", "城市篮球联赛", "第3轮", "21", "市运会", "决赛")) s.swipedTo(w);
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.requests("api/space/btb_event_data_list").get(1).form.get("page"));
    }

    /** A load-more that fails leaves its page to be asked again by the next load-more. */
    @Test
    public void aFailedPageIsAskedAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-user-list", SaishiUserSaishiListActivity.class, Screen.extras("toUid", "9"));
        SmartRefreshLayout sl = (SmartRefreshLayout) s.driver.view("sl");
        sl.autoLoadmore();
        s.driver.run(1500);
        s.answerFrom("saishi-user-list-down");
        sl.autoLoadmore();
        s.driver.run(1500);
        assertEquals("3", s.request("api/space/btb_event_data_list").form.get("page"));
        s.answerFrom("saishi-user-list");
        sl.autoLoadmore();
        s.driver.run(1500);
        assertEquals("3", s.request("api/space/btb_event_data_list").form.get("page"));
    }

    /** From a coach's space, 更多 lists their events: a row, its avatar loaded, fits the window, each figure under the head that names it. */
    @Test
    public void aCoachsEventsReadAcrossUnderTheirHeads() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-saishi", com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        // the events section's 更多 (the space has other sections' 更多 above it)
        s.click("tv_saishi_more");
        assertEquals(SaishiUserSaishiListActivity.class, s.top().getClass());
        android.view.View row = s.swipedTo("城市篮球联赛");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        android.widget.ImageView avatar = picture(row);
        com.lornenex.module.Await.until(s, () -> avatar.getDrawable() != null);
        s.driver.run(500);
        int window = row.getRootView().getHeight();
        assertTrue("a row is " + row.getHeight() + " px high in a " + window + " px window", row.getHeight() <= window / 2);
        String[][] figures = {{"号码", "23"}, {"得分", "21"}, {"助攻", "5"}, {"篮板", "8"}, {"抢断", "2"}, {"盖帽", "1"}, {"犯规", "3"}};
        for (String[] f : figures) Screen.headOver(Screen.withText(row, f[0]), Screen.withText(row, f[1]));
    }

    private static android.widget.ImageView picture(android.view.View v) {
        if (v instanceof android.widget.ImageView) return (android.widget.ImageView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ImageView found = picture(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
