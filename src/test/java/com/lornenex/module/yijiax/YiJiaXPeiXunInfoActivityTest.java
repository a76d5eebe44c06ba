package com.lornenex.module.yijiax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The training guide page, which nothing starts: opened from its manifest entry it shows its title bar and asks the server nothing. */
@RunWith(RobolectricTestRunner.class)
public class YiJiaXPeiXunInfoActivityTest {

    @Test
    public void opensWithItsTitleBar() {
        Screen s = Screen.open(null, YiJiaXPeiXunInfoActivity.class, null);
        assertEquals(YiJiaXPeiXunInfoActivity.class, s.top().getClass());
        assertFalse(s.top().isFinishing());
        assertTrue(s.driver.view("titleBar") instanceof TitleBar);
        assertTrue(AppDriver.api().requests().isEmpty());
    }
}
