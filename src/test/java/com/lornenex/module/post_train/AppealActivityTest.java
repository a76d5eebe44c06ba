/*
 * Walks one appeal from the ban list to its submission. The coach's list shows two bans: the
 * closed one's button leaves the list on top, and the open one's button opens the form for pull id
 * 92. The form is first sent without a picture and must refuse with a toast and send no request. A
 * picture is then fed in through picked, and the second send carries the pull id, the typed reason
 * and the file. The reason is typed once, before the refused send, and must still be there for the
 * accepted one.
 */
package com.lornenex.module.post_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornenex.common.utils.TakePhotoUtils;
import com.lornenex.module.post_train.ui.AppealActivity;
import com.lornenex.module.post_train.ui.AppealSubmitActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;

import com.ypx.imagepicker.bean.ImageItem;
import stubs.apiserver.ApiServer;

/** Appeals: the coach's bans are listed; only an open one leads to the appeal form, which shows the rules for that ban, refuses to send without a proof picture and sends the reason with the picture picked from the album. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    @Test
    public void onlyAnOpenBanLeadsToAnAppealSentWithItsProof() {
        Screen.login("7", "2");
        Screen s = Screen.open("appeal", AppealActivity.class, null);
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("违规带训"));
        assertTrue(s.texts().contains("禁赛申诉"));
        // Row 1 is fetched before row 0 is clicked, so the test keeps the open ban's row whatever
        // that click does.
        View open = s.row("rvList", 1);
        s.click(s.row("rvList", 0), "btView");
        assertEquals(AppealActivity.class, s.top().getClass());
        s.click(open, "btView");
        assertEquals(AppealSubmitActivity.class, s.top().getClass());
        assertEquals("92", s.request("api/station/appeal_ss_info_pull").form.get("pull_id"));
        assertTrue(s.texts().toString(), s.texts().contains("请上传证明材料"));
        s.type("etReasonInfo", "已补交资料");
        // The submit label must be readable before it is tapped.
        Screen.readable((TextView) s.seen("提交"), "提交");
        s.clickText("提交");
        assertEquals("请上传申诉证明", Screen.toast());
        assertTrue(s.requests("api/station/prohibit_pull_b_list_action").isEmpty());

        // Storage and camera permissions are granted on the application before the picture button
        // is tapped.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        s.click("ivPicSelect");
        s.clickText("相册");
        picked(s.top(), "/pics/logo96.png");
        s.clickText("提交");
        ApiServer.Request sent = s.request("api/station/prohibit_pull_b_list_action");
        assertEquals("92", sent.form.get("pull_id"));
        assertEquals("已补交资料", sent.form.get("ss_reason"));
        // The expected value is built from the resource file's real length. For example, a
        // 1234-byte file gives "file:logo96.png (1234 bytes)".
        assertEquals("file:logo96.png (" + new File(Screen.class.getResource("/pics/logo96.png").getPath()).length() + " bytes)", sent.form.get("ss_pic"));
    }

    /** The album hands a picture back as TakePhotoUtils keeps it: the pick, then the empty screen's result (request 299). */
    private static void picked(Activity screen, String picture) {
        ImageItem item = new ImageItem();
        item.path = Screen.class.getResource(picture).getPath();
        // The pick is written into TakePhotoUtils' private static mDataList by reflection, since
        // no album screen is run.
        ReflectionHelpers.setStaticField(TakePhotoUtils.class, "mDataList", List.of(item));
        // onActivityResult is protected, so it is called by reflection with request 299, RESULT_OK
        // and an empty Intent. The picture travels in mDataList, not in the Intent.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
            ClassParameter.from(int.class, 299), ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
    }
}
