package com.lornenex.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateSureActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Making a certificate: the holder and the counted courses of the given certificate; confirming without a photo is refused. */
@RunWith(RobolectricTestRunner.class)
public class CerificateSureActivityTest {

    @Test
    public void showsTheHolderAndCoursesAndNeedsAPhoto() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-make", CerificateSureActivity.class, Screen.extras("special_id", "61"));
        s.driver.run(1500);
        assertEquals("61", s.request("api/NetCourse/net_course_generate_certificate").form.get("special_id"));
        assertTrue(s.texts().toString(), s.texts().contains("王芳"));
        assertTrue(s.texts().contains("游泳救生理论"));
        assertTrue(s.texts().contains("生成证书"));
        s.click("btSure");
        assertEquals("请选择照片", Screen.toast());
        assertTrue(s.requests("api/NetCourse/net_course_generate_certificate_action").isEmpty());
    }
}
