package com.lornenex.sporteducation.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.WebViewTestsActivity;
import com.lornenex.run.Screen;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The script bridge of a web page: the page's own calls, such as going back, act on its screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewInterfaceTest {

    @Test
    public void thePagesGoBackClosesItsScreen() {
        Screen s = Screen.open(null, WebViewTestsActivity.class, null);
        Activity page = s.top();
        new CommonWebViewInterface((WebView) s.driver.view("newsDetailContextWeb"), page).goBack();
        assertTrue(page.isFinishing());
    }
}
