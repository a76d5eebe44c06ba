/*
 * Signs in as uid 7 with role 1, then checks that the debug screen shows the stored uid as the
 * hint of its field. It also checks that each save button writes the typed value, trimmed, to the
 * values read back with SPUtils.getString2.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug screen: shows the stored uid and role as hints and stores the typed ones, trimmed. */
@RunWith(RobolectricTestRunner.class)
public class TJDebugActivityTest {

    @Test
    public void storesTheTypedUidAndRole() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, TJDebugActivity.class, null);
        assertEquals("7", ((android.widget.EditText) s.driver.view("etUid")).getHint().toString());
        // The spaces around 42 check the trimming: the stored uid must be 42, not the typed text
        // with its spaces.
        s.type("etUid", " 42 ");
        s.clickText(s.top().getString(com.lornenex.sporteducation.R.string.common_debug_save_uid));
        s.type("org", "3");
        s.clickText(s.top().getString(com.lornenex.sporteducation.R.string.common_debug_save_role));
        assertEquals("42", SPUtils.getString2("uid", ""));
        assertEquals("3", SPUtils.getString2("user_role", ""));
    }
}
