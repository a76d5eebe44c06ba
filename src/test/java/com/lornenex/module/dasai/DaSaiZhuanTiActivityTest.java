/*
 * Each test logs in as user 7 and opens DaSaiZhuanTiActivity, on dasai-special or, for the course
 * section, on dasai-special-courses. The tests read shown texts and view positions. For share,
 * they read the log that the share call leaves under the OnekeyShare tag.
 */
package com.lornenex.module.dasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.common.webh5face.WebH5FaceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The competition special: the server's coaches in pages of a banner, each opening its action, and its courses listed in full. */
@RunWith(RobolectricTestRunner.class)
public class DaSaiZhuanTiActivityTest {

    @Test
    public void showsTheCoachesAndACoachOpensItsAction() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-special", DaSaiZhuanTiActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("金牌教练"));
        assertTrue(texts.contains("张教练"));
        assertTrue(texts.contains("李教练"));
        // Clicking a coach opens a WebH5FaceActivity whose url extra is that coach's link from the
        // answer set. So it must be 李教练's link, not that of the first coach in the banner.
        s.clickText("李教练");
        assertEquals(WebH5FaceActivity.class, s.top().getClass());
        assertEquals("https://coach.example/li", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void listsEveryCourseOfTheCourseSection() {
        Screen.login("7", "1");
        // Each course and each lesson title must appear, so the section may not cut its list down
        // to the first entries.
        Screen s = Screen.open("dasai-special-courses", DaSaiZhuanTiActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("短跑课"));
        assertTrue(texts.contains("起跑与加速"));
        assertTrue(texts.contains("跳远课"));
        assertTrue(texts.contains("助跑与起跳"));
    }

    @Test
    public void backAndShareShowInOneRowAndShareHandsOnItsData() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-special", DaSaiZhuanTiActivity.class, null);
        View back = s.seenView("imgBack"), share = s.seenView("imgShare");
        // The title bar must lie above the back arrow, and back and share must not overlap. The
        // equal tops checked next then put them in one row.
        Screen.above(s.seenView("titlebar"), back);
        Screen.apart(back, share);
        assertEquals("back and share stand in one row", back.getTop(), share.getTop());
        // the back arrow is drawn dark, to be seen on the light page
        android.graphics.Bitmap arrow = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) back).getDrawable()).getBitmap();
        // light sums the red, green and blue of each pixel whose alpha is over 128, and inked
        // counts those pixels, so light/(inked*3) is the mean channel value. For example, 100
        // inked pixels of grey 60,60,60 give 18000/300 = 60, which is under 128 and so passes as
        // dark.
        long light = 0, inked = 0;
        for (int x = 0; x < arrow.getWidth(); x++) for (int y = 0; y < arrow.getHeight(); y++) {
            int c = arrow.getPixel(x, y);
            if (android.graphics.Color.alpha(c) > 128) { inked++; light += android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c); }
        }
        // The && stops the condition from dividing by zero when no pixel is inked. Math.max(1,
        // ...) does the same for the division in the message.
        assertTrue("the arrow's mean light is " + light / Math.max(1, inked * 3), inked > 0 && light / (inked * 3) < 128);
        // The share view is touched directly, and the share is proven only by the 技能大赛专题 text
        // reaching the OnekeyShare log.
        s.touch(share, "share");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("技能大赛专题"));
    }

    @Test
    public void backClosesTheScreen() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-special", DaSaiZhuanTiActivity.class, null);
        // Back is touched as a seen view, so it must be visible on screen, and the screen must
        // then be finishing.
        s.touch(s.seenView("imgBack"), "back");
        assertTrue(s.top().isFinishing());
    }
}
