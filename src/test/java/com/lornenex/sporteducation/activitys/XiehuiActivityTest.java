package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sport associations from the home's link: the server's associations; one opens its page, one that needs an account sends a guest to sign in and opens with the user's uid once signed in. */
@RunWith(RobolectricTestRunner.class)
public class XiehuiActivityTest {

    private static void tap(Screen s, String name) {
        if (Screen.withText(s.driver.view("xiehui_list"), name) == null) throw new AssertionError("no row " + name + "; texts: " + s.texts());
        s.touch(name);
    }

    @Test
    public void anAssociationOpensItsPage() {
        Screen s = Screen.open("xiehui-list", XiehuiActivity.class, Screen.extras("sports_xiehui", "1"));
        Await.until(s, () -> s.texts().contains("省田径协会"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("项目协会", "省游泳协会", "省田径协会")));
        tap(s, "省田径协会");
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        s.clickText("确定"); // the sign-in screen's own notice (its data is not part of this case)
        s.top().finish(); // the guest leaves the sign-in screen
        s.driver.run(500);
        Screen.login("7", "1");
        Screen signedIn = Screen.open("xiehui-list", XiehuiActivity.class, Screen.extras("sports_xiehui", "1"));
        Await.until(signedIn, () -> signedIn.texts().contains("省田径协会"));
        tap(signedIn, "省田径协会");
        assertEquals(WebWithUidAndShareActivity.class, signedIn.top().getClass());
        assertEquals("https://h5.example/xiehui/run?uid=7", signedIn.top().getIntent().getStringExtra("url"));
    }

    /** A guest sent to sign in who comes back to the same list opens the association with the uid just signed in. */
    @Test
    public void aGuestSignedInOnTheWayOpensWithTheUid() {
        Screen.login("", "");
        Screen s = Screen.open("xiehui-list", XiehuiActivity.class, Screen.extras("sports_xiehui", "1"));
        Await.until(s, () -> s.texts().contains("省田径协会"));
        android.app.Activity list = s.top();
        tap(s, "省田径协会");
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        s.clickText("确定"); // the sign-in screen's own notice (its data is not part of this case)
        com.lornenex.baselib.utils.SPUtils.putString("uid", "7"); // signed in on the sign-in screen
        while (s.top() != list) {
            s.top().finish();
            s.driver.run(300);
        }
        tap(s, "省田径协会");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://h5.example/xiehui/run?uid=7", s.top().getIntent().getStringExtra("url"));
    }
}
