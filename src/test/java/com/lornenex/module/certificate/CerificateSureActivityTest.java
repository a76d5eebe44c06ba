/*
 * Checks the certificate-making screen opened for special_id 61 under the "certificate-make"
 * scenario. The first test lets the load request answer, reads the holder and course texts, then
 * taps btSure without a photo. The second test places a picked photo where the screen reads it and
 * confirms. Every assertion reads requests recorded by ApiServer, so the form fields the screen
 * sends are checked as well as what it shows.
 */
package com.lornenex.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.common.utils.TakePhotoUtils;
import com.lornenex.module.certificate.ui.activity.CerificateSureActivity;
import com.lornenex.run.Screen;

import stubs.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import com.ypx.imagepicker.bean.ImageItem;

/** Making a certificate: the holder and the counted courses of the given certificate; confirming without a photo is refused, a picked photo is uploaded with it. */
@RunWith(RobolectricTestRunner.class)
public class CerificateSureActivityTest {

    @Test
    public void showsTheHolderAndCoursesAndNeedsAPhoto() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-make", CerificateSureActivity.class, Screen.extras("special_id", "61"));
        // The page's own load request goes out on open, and its texts only appear once the driver
        // has run long enough for the answer to be laid out.
        s.driver.run(1500);
        assertEquals("61", s.request("api/NetCourse/net_course_generate_certificate").form.get("special_id"));
        // The whole text list is passed as the message, so a failure prints what the screen did
        // show.
        assertTrue(s.texts().toString(), s.texts().contains("王芳"));
        assertTrue(s.texts().contains("游泳救生理论"));
        assertTrue(s.texts().contains("生成证书"));
        // With no photo chosen, the tap must end at the toast and send nothing to the action
        // endpoint.
        s.click("btSure");
        assertEquals("请选择照片", Screen.toast());
        assertTrue(s.requests("api/NetCourse/net_course_generate_certificate_action").isEmpty());
    }

    @Test
    public void confirmingUploadsAPickedPhotoWithTheCertificate() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-make", CerificateSureActivity.class, Screen.extras("special_id", "61"));
        ImageItem photo = new ImageItem();
        // The photo is a real file from the test resources, so the upload has bytes to send.
        photo.path = Screen.class.getResource("/pics/logo96.png").getPath();
        // The picked image goes in through TakePhotoUtils' static mDataList, and then request code
        // 299 with RESULT_OK is delivered as the picker's return; onActivityResult is protected in
        // Activity, hence the reflective call.
        ReflectionHelpers.setStaticField(TakePhotoUtils.class, "mDataList", List.of(photo));
        ReflectionHelpers.callInstanceMethod(Activity.class, s.top(), "onActivityResult",
            ClassParameter.from(int.class, 299), ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
        s.click("btSure");
        ApiServer.Request sent = s.request("api/NetCourse/net_course_generate_certificate_action");
        assertEquals("61", sent.form.get("special_id"));
        // Only the presence of an_inch_photo is checked, not its value.
        assertTrue(sent.form.toString(), sent.form.containsKey("an_inch_photo"));
    }
}
