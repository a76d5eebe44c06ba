package com.lornenex.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live test screen: its player, group and message parts; with no IM server nothing is made, joined or sent; it opens the host's screen. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveActivityTest {

    @Test
    public void itsGroupAndMessagePartsFailWithoutAnImServerAndItOpensHosting() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, NewLiveActivity.class, null);
        s.click("btCreate");
        assertEquals("", s.textNow("tvNum"));
        s.type("etCode", "room81");
        s.click("btin");
        assertEquals("", s.textNow("tvGroupStatus"));
        s.type("edMsg", "你好");
        s.click("btSend");
        assertNotEquals("发送成功", Screen.toast());
        s.click("btkaibo");
        assertEquals(NewLivekaiboActivity.class, s.top().getClass());
    }
}
