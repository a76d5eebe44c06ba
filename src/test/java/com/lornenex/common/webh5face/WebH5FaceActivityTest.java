/*
 * Opens the face-check screen with a url extra and reads the WebView as the first child of the
 * content view, so the screen must place its WebView there. Robolectric's shadow supplies the last
 * loaded URL and the JavaScript interface registered under android.
 */
package com.lornenex.common.webh5face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The face-check page: loads the given address with JavaScript on, and closes when the page calls android.goBack(). */
@RunWith(RobolectricTestRunner.class)
public class WebH5FaceActivityTest {

    @Test
    public void loadsTheGivenPageAndClosesWhenThePageSaysSo() {
        Screen s = Screen.open(null, WebH5FaceActivity.class, Screen.extras("url", "https://face.example/check?id=3"));
        WebView web = (WebView) ((android.view.ViewGroup) s.top().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://face.example/check?id=3", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ((WebH5FaceJsInterface) shadowOf(web).getJavascriptInterface("android")).goBack();
        // Calling goBack on the object registered as android does what the page's android.goBack()
        // call would do, and it must finish the screen.
        assertTrue(s.top().isFinishing());
    }
}
