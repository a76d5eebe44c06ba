package com.lornenex.module.my_order;

import static org.junit.Assert.assertTrue;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.my_order.ui.activity.MyOrderDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order detail page, which nothing in the app starts: from its manifest entry it shows its copy button, asks nothing and its title bar's back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    @Test
    public void opensFromItsManifestEntryAndBackCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, MyOrderDetailActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("复制"));
        s.clickText("复制");
        android.app.Activity detail = s.top();
        s.tap(((TitleBar) s.driver.view("titleBar")).getLeftView(), "back");
        assertTrue(detail.isFinishing());
    }
}
