package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;

/** Sharing an honour card, opened with the card, share and coach extras a tapped card gives: the card of its kind with the coach, sent as a picture. */
@RunWith(RobolectricTestRunner.class)
public class CoachRongyuShareActivityTest {

    @Test
    public void showsTheCardOfItsKindAndSendsIt() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, CoachRongyuShareActivity.class, Screen.extras(
                "data", "{\"one_id\":\"2\",\"two_id\":\"3\",\"pic_bottom\":\"\",\"pic_bottom_right\":\"\",\"pic_center\":\"\",\"user_month\":\"07\",\"user_year\":\"2026\",\"pic_bg\":\"\",\"show_type\":\"4\",\"name\":\"年度\\\\n优秀教练\"}",
                "share", "{\"title\":\"我的荣誉\",\"link\":\"https://share.example/honor/9\"}",
                "info", "{\"realname\":\"李教练\",\"intro_1\":\"国家一级教练\",\"intro_2\":\"执教十年\",\"touxiang\":\"\"}"));
        assertTrue(s.texts().toString(), s.texts().contains("年度\n优秀教练"));
        assertTrue(s.texts().contains("202607"));
        assertTrue(s.texts().contains("李教练"));
        assertTrue(s.texts().contains("国家一级教练"));
        assertEquals(View.GONE, s.driver.view("lyType3").getVisibility());
        // Saving to the gallery decodes the picture with ImageDecoder, which Robolectric's legacy graphics lacks: send it by SMS.
        s.clickText("短信");
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
        File[] pictures = new File(s.top().getCacheDir(), "CSEA").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
    }

    /** The card sent by SMS goes as the app's content address, which the app taking it may read (a file address throws on Android 7 and later). */
    @Test
    public void smsSendsTheCardAsContentTheReceiverCanRead() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open(null, CoachRongyuShareActivity.class, Screen.extras(
                "data", "{\"one_id\":\"2\",\"two_id\":\"3\",\"pic_center\":\"\",\"user_month\":\"07\",\"user_year\":\"2026\",\"pic_bg\":\"\",\"show_type\":\"4\",\"name\":\"年度优秀教练\"}",
                "share", "{\"title\":\"我的荣誉\",\"link\":\"https://share.example/honor/9\"}"));
        s.clickText("短信");
        Intent chooser = shadowOf(s.top()).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(card.toString(), "content", card.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = s.top().getContentResolver().openInputStream(card)) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
