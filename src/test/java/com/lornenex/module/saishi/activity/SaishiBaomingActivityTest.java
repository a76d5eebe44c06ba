/*
 * Opens SaishiBaomingActivity as user 1 with native graphics, so drawables and text layouts are
 * real. One test opens the screen directly and reads the first-page list. Another reaches it
 * through FocusLink from a plain activity when the reply has no rows. The last picks a province,
 * switches the served replies with answerFrom before the click, and follows a row to its match
 * detail.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The match sign-up list: the server's open sign-ups for the whole country, or the no-data picture when there are none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiBaomingActivityTest {

    @Test
    public void listsTheOpenSignUps() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-signups", SaishiBaomingActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("青少年足球杯"));
        assertTrue(texts.toString(), texts.contains("奥体中心"));
        s.seen("全国");
        // When rows are present, the no-data image is GONE.
        assertEquals(View.GONE, s.driver.view("imgNodata").getVisibility());
        ApiServer.Request sent = s.request("api/event/btb_event_baoming_list");
        assertEquals("1", sent.form.get("page"));
        // The country-wide list sends province_id as an empty value rather than leaving it out.
        assertEquals("", sent.form.get("province_id"));
    }

    @Test
    public void noSignUpsShowTheNoDataPicture() {
        Screen.login("1", "1");
        // A plain Activity hosts the launch, so the screen comes up through the FocusLink action
        // and not by a direct intent.
        Screen s = Screen.open("saishi-signups-none", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_baoming_list", "", "");
        // Gives the started activity time to come up and load before the top activity is checked.
        s.driver.run(1500);
        assertEquals(SaishiBaomingActivity.class, s.top().getClass());
        // Checks that the image holds a drawable, not only that the view is shown.
        assertTrue("the no-data picture shows nothing", ((android.widget.ImageView) s.seenView("imgNodata")).getDrawable() != null);
    }

    @Test
    public void pickingAProvinceListsItsSignUps() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-signups-provinces", SaishiBaomingActivity.class, null);
        s.clickText("全国");
        TextView beijing = (TextView) s.seen("北京");
        // the name lies whole inside the button's padding, not cut to its top half
        assertTrue(beijing.getLayout().getHeight() <= beijing.getHeight() - beijing.getTotalPaddingTop() - beijing.getTotalPaddingBottom());
        // getCurrent takes the state drawable's current layer, and a stroke width above zero means
        // the button is outlined.
        assertTrue("the button has an outline", shadowOf((GradientDrawable) beijing.getBackground().getCurrent()).getStrokeWidth() > 0);
        // Must come before the click, so the request made by picking 北京 is answered with Beijing's
        // list.
        s.answerFrom("saishi-signups-beijing");
        s.clickText("北京");
        // Beijing's id in the request is 1.
        assertEquals("1", s.request("api/event/btb_event_baoming_list").form.get("province_id"));
        s.touch("北京少儿篮球赛");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        assertEquals("99", s.top().getIntent().getStringExtra("id"));
    }
}
