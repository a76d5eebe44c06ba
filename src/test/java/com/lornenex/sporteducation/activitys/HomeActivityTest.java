package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Home: when the server says the account signed in elsewhere (error 9999), the login is cleared and the offline notice shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void signedInElsewhereItClearsTheLoginAndShowsTheOfflineNotice() {
        Screen.login("7", "1");
        Screen s = Screen.open("h20-offline", HomeActivity.class, null);
        assertEquals("", SPUtils.getString2("uid", ""));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("下线通知", "您的账号已在其他设备登录", "去登录")));
    }
}
