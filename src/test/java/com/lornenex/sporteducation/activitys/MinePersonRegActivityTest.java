/*
 * Logs in as 7 and opens MinePersonRegActivity, checks the renzheng_type uid and the listed texts,
 * then taps rows by their index. Row 1, an already passed type, only toasts; row 0 opens
 * NewsDetailActivity2 with arc_id 44.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The certification types (FocusLink's renzheng_type): each with its description; an open one leads on, a passed one says so. */
@RunWith(RobolectricTestRunner.class)
public class MinePersonRegActivityTest {

    @Test
    public void listsTheTypesWithTheirDescriptions() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-renzheng-type", MinePersonRegActivity.class, null);
        assertEquals("7", s.request("api/renzheng/renzheng_type").query.get("uid"));
        for (String words : java.util.List.of("个人认证", "教练员认证", "持证教练员可申请", "考官认证", "已通过认证")) s.seen(words);

        // The passed row is tapped first because it leaves the screen in place for the row 0 tap.
        s.clickRow("personal_reg_recycleview", 1);
        assertEquals("您已通过当前认证^_^", Screen.toast());
        s.clickRow("personal_reg_recycleview", 0);
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("44", s.top().getIntent().getStringExtra("arc_id"));
    }
}
