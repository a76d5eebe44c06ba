/*
 * Opens the picture pager on the second of three pictures. It checks that the counter, which is
 * the zero-based index plus one over the list size, follows a page turn made on the XBanner's
 * inner ViewPager. It then checks that the close button finishes the screen.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.run.Screen;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The full-screen picture pager: opens at the given picture, counts the pages as they turn, closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class CommonPhotoViewActivityTest {

    @Test
    public void opensAtTheGivenPictureAndCountsThePagesTurned() {
        Bundle extras = new Bundle();
        extras.putStringArrayList(CommonPhotoViewActivity.LIST_DATA,
                new ArrayList<>(List.of("http://img.example/a.jpg", "http://img.example/b.jpg", "http://img.example/c.jpg")));
        // INDEX is zero-based, so 1 gives the counter 2/3, which is index plus one over three
        // addresses.
        extras.putInt(CommonPhotoViewActivity.INDEX, 1);
        Screen s = Screen.open(null, CommonPhotoViewActivity.class, extras);
        CommonPhotoViewActivity screen = (CommonPhotoViewActivity) s.top();
        assertEquals("2/3", s.text("tv_scale"));
        XBanner pager = (XBanner) s.driver.view("xbanner");
        assertEquals(1, pager.getBannerCurrentItem());
        // Turning the inner ViewPager directly makes the counter in tv_scale update; the 300 ms
        // run lets that change land before it is read.
        pager.getViewPager().setCurrentItem(2);
        s.driver.run(300);
        assertEquals("3/3", s.text("tv_scale"));
        s.click("bt_finish");
        assertTrue(screen.isFinishing());
    }
}
