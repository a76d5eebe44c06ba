package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sport education grid from the home's link: the server's entries; an entry that needs an account opens with the signed-in user's uid. */
@RunWith(RobolectricTestRunner.class)
public class SportEducationActivityTest {

    @Test
    public void anEntryOpensWithTheUsersUid() {
        Screen.login("7", "1");
        Screen s = Screen.open("sport-edu-grid", SportEducationActivity.class, null);
        Await.until(s, () -> s.texts().contains("我的证书"));
        assertEquals("7", s.request("api/index/yd_edu").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("中国运动教育网", "教练培训", "我的证书")));
        GridView grid = (GridView) s.driver.view("sport_education_gridview");
        assertTrue(Screen.withText(grid.getChildAt(1), "我的证书") != null);
        s.touch("我的证书");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://h5.example/edu/cert?uid=7", s.top().getIntent().getStringExtra("url"));
    }

    /** A guest sent to sign in who comes back to the same grid opens the entry with the uid just signed in, not the sign-in again. */
    @Test
    public void aGuestSignedInOnTheWayOpensTheEntry() {
        Screen.login("", "");
        Screen s = Screen.open("sport-edu-grid", SportEducationActivity.class, null);
        Await.until(s, () -> s.texts().contains("我的证书"));
        android.app.Activity grid = s.top();
        s.touch("我的证书");
        assertTrue(s.top() != grid);
        s.clickText("确定"); // the sign-in screen's own notice (its data is not part of this case)
        com.lornenex.baselib.utils.SPUtils.putString("uid", "7"); // signed in on the sign-in screen
        while (s.top() != grid) {
            s.top().finish();
            s.driver.run(300);
        }
        s.touch("我的证书");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://h5.example/edu/cert?uid=7", s.top().getIntent().getStringExtra("url"));
    }
}
