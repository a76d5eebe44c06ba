package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-up search results opened from the level home's search button: the screen's own five rows, each a named row. */
@RunWith(RobolectricTestRunner.class)
public class BaomingSearchActivityTest {

    @Test
    public void showsItsFiveRows() {
        Screen s = Screen.open(null, BaomingSearchActivity.class, null);
        assertEquals(5, ((ListView) s.driver.view("list_view")).getAdapter().getCount());
        s.seen("哈是否1");
    }
}
