/*
 * Builds LogInActivity through its lifecycle and checks that it starts AcNewLoginActivity and is
 * finishing.
 */
package com.lornenex.sporteducation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.newlogin.AcNewLoginActivity;
import com.lornenex.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old login route hands over to the new login screen and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    @Test
    public void theLoginRouteOpensTheNewLoginScreen() {
        // setup takes the activity through create, start and resume, so the hand-over must happen
        // while the screen starts up.
        LogInActivity screen = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // The started intent is read from the application's shadow, not from the activity's own
        // shadow.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AcNewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
