package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the app's language from the settings: the saved choice is marked; a row asks for confirmation, cancel closes it, confirming saves the language and restarts the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLangTest {

    @Test
    public void aConfirmedLanguageIsSavedAndHomeRestarts() {
        SPUtils.putString("lang", "English");
        Screen s = Screen.open(null, ChangeLang.class, null);
        assertEquals(View.VISIBLE, s.driver.view("imgYingyu").getVisibility());
        assertEquals(View.GONE, s.driver.view("imgXitong").getVisibility());
        assertEquals(View.GONE, s.driver.view("layChangeView").getVisibility());
        s.clickText("系统语言");
        assertEquals("确认将App语言更改为系统语言?", s.text("tvMessage"));
        s.clickText("取消");
        assertEquals(View.GONE, s.driver.view("layChangeView").getVisibility());
        s.clickText("English");
        assertEquals("更改为English", s.text("tvConfirm"));
        s.clickText("取消");
        s.clickText("简体中文");
        s.clickText("更改为简体中文");
        assertEquals("简体中文", SPUtils.getString2("lang", ""));
        assertEquals(HomeActivity.class, s.top().getClass());
    }

    /** With no language saved yet the system language is the one marked; confirming it saves it as the system choice, not as Chinese. */
    @Test
    public void theSystemLanguageIsMarkedAndSavedAsSuch() {
        Screen s = Screen.open(null, ChangeLang.class, null);
        assertEquals(View.VISIBLE, s.driver.view("imgXitong").getVisibility());
        assertEquals(View.GONE, s.driver.view("imgJIanti").getVisibility());
        s.clickText("系统语言");
        s.clickText("更改为系统语言");
        assertEquals("", SPUtils.getString2("lang", "unsaved"));
        assertEquals(HomeActivity.class, s.top().getClass());
    }
}
