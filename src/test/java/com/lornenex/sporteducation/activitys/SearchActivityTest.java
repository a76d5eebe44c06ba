package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The topic screen's search page: the search field and the cancel button each answer the tap. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchAndCancelAnswer() {
        Screen s = Screen.open(null, SearchActivity.class, null);
        s.clickText("搜索");
        assertEquals("search", Screen.toast());
        s.clickText("取消");
        assertEquals("cancle", Screen.toast());
    }
}
