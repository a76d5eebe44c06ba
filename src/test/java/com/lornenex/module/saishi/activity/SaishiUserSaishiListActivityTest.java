package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A coach space's matches: the user's match statistics from the server under its title, the next page asked on load-more. */
@RunWith(RobolectricTestRunner.class)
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
}
