/*
 * Checks the admission ticket screen. The test signs in as user 7, grants the storage permissions
 * and opens the screen, then runs it for a while. It then confirms that the ticket request carried
 * the uid, that the prompt to print is shown and that the ticket image holds a drawable. Last, it
 * checks that tapping the download button ends in the saved-to-gallery toast.
 */
package com.lornenex.module.athlete_walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;

import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkDownloadActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admission ticket: the athlete from the server; the ticket is drawn from the server's exam data, shown, opens large and saves to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AthleteWalkDownloadActivityTest {

    @Test
    public void drawsTheTicketAndSavesIt() {
        Screen.login("7", "1");
        // Both storage permissions are granted before the screen opens, so saving the ticket on
        // the later tap does not stop at a permission request.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen s = Screen.open("walk-download", AthleteWalkDownloadActivity.class, null);
        // Two seconds of driven time let the ticket request return and the ticket be drawn before
        // the image view's drawable is checked.
        s.driver.run(2000);
        assertEquals("7", s.request("api/mianshi/mianshi_print_certificate").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("请下载并打印准考证"));
        assertNotNull(((ImageView) s.driver.view("ivDownPic")).getDrawable());
        s.clickText("下载准考证");
        assertEquals("已保存到系统相册", Screen.toast());
    }
}
