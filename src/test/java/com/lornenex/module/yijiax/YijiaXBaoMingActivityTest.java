package com.lornenex.module.yijiax;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vocation sign-up form, which nothing starts: opened from its manifest entry, its photo (a placeholder until one is picked) asks where the picture comes from. */
@RunWith(RobolectricTestRunner.class)
public class YijiaXBaoMingActivityTest {

    @Test
    public void thePhotoAsksWhereThePictureComesFrom() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Screen.login("7", "1");
        Screen s = Screen.open(null, YijiaXBaoMingActivity.class, null);
        assertTrue(s.driver.view("imgPhoto").getHeight() > 0);
        s.click("imgPhoto");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("相册", "相机")));
    }
}
