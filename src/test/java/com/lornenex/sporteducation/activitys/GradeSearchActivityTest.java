package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grade search from the level home's grade tab: the screen's own ten rows; the tip closes; back closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class GradeSearchActivityTest {

    @Test
    public void showsItsRowsAndTheTipCloses() {
        Screen s = Screen.open(null, GradeSearchActivity.class, null);
        assertEquals(10, ((ListView) s.driver.view("list_view")).getAdapter().getCount());
        s.seen("数据0");
        s.click("tishi_cacle");
        assertEquals(View.GONE, s.driver.view("tishi_text").getVisibility());
        android.app.Activity screen = s.top();
        s.click("bar_back_ima");
        assertTrue(screen.isFinishing());
    }
}
