/*
 * Opens the level list, taps its add button to reach the add screen, and drives that screen to a
 * submitted level. choose taps an option in the most recent popup, photo writes a small temp file,
 * and that file is handed straight to the screen's image callback instead of going through a
 * picker. After submitting, the test checks the add_rank_action form, the toast, that the add
 * screen finishes and that the level list is requested again after the save. Other tests check
 * that the form is checked field by field before anything is sent, and that a refused option load
 * leaves subject and level with nothing to pick.
 */
package com.jalrinix.medo.ui.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jalrinix.medo.ui.level.add_subject_level.AddSubjectLevelActivity;
import com.jalrinix.medo.ui.level.level_examination.LevelExaminationActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Adding a level: subject and level picked from the server's lists, a certificate photo attached, sent; the level list reloads. */
@RunWith(RobolectricTestRunner.class)
public class AddSubjectLevelActivityTest {
    /** Taps an option of the popup the screen shows. */
    private static void choose(Screen s, String option) {
        // Reads the latest popup window Robolectric recorded, so it must follow the tap that shows
        // the popup; the option is found by its text.
        View v = Screen.withText(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), option);
        // Fails naming the missing option instead of with a NullPointerException in tap.
        if (v == null) throw new AssertionError("the popup shows no " + option);
        s.tap(v, option);
    }

    private static File photo() throws Exception {
        // The stub logs an upload as its file name and byte count, so these three bytes make
        // rank_pic read file:name (3 bytes).
        File f = File.createTempFile("certificate", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    @Test
    public void sendsTheChosenSubjectLevelAndPhotoAndTheLevelListReloads() throws Exception {
        Screen.login("7", "1");
        // Starting from the level list lets the test see that list reload once the add screen
        // finishes.
        Screen s = Screen.open("medo-add-level", LevelExaminationActivity.class, Screen.extras("to_uid", "7"));
        s.click("tv_add_subject_level");
        AddSubjectLevelActivity screen = (AddSubjectLevelActivity) s.top();
        // add_rank is the add screen's option load, sent with the logged-in uid.
        assertEquals("7", s.request("api/space/add_rank").form.get("uid"));
        assertEquals("添加等级", s.text("bar_title"));
        s.click("tv_select_subject");
        // The option tapped reads Basketball, yet the label and the sent item carry a different
        // text, so the screen maps the chosen option to another value.
        choose(s, "Basketball");
        s.click("tv_select_level");
        choose(s, "二级");
        assertEquals("篮球", s.text("tv_select_subject"));
        assertEquals("二级", s.text("tv_select_level"));
        File photo = photo();
        // The code argument and the null are passed as the test gives them; the file is the
        // attached certificate.
        screen.onGetToImage(0x100, photo, null);
        s.click("tv_submit_certificate");

        // Waits for the upload request, which can take longer than one tap's run.
        for (int i = 0; i < 20 && s.requests("api/space/add_rank_action").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        Map<String, String> sent = s.request("api/space/add_rank_action").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("篮球", sent.get("item"));
        // A level chosen by name is sent as its number, here rank 2.
        assertEquals("2", sent.get("rank"));
        assertEquals("file:" + photo.getName() + " (3 bytes)", sent.get("rank_pic"));
        assertEquals("提交成功", Screen.toast());
        assertTrue(screen.isFinishing());
        java.util.List<String> routes = new java.util.ArrayList<>();
        for (stubs.apiserver.ApiServer.Request r : AppDriver.api().requests()) routes.add(r.route);
        // The last level list request must come after the save, proving a reload and not just the
        // list's first load.
        assertTrue(routes.toString(), routes.lastIndexOf("api/space/my_rank_exam_list") > routes.indexOf("api/space/add_rank_action"));
        assertEquals("1", s.request("api/space/my_rank_exam_list").form.get("page"));
    }

    @Test
    public void nothingIsSentUntilSubjectLevelAndPhotoAreChosen() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-add-level", AddSubjectLevelActivity.class, null);
        // Each tap with a field still missing gives that field's toast, in order: subject, level,
        // photo.
        s.click("tv_submit_certificate");
        assertEquals("请选择项目", Screen.toast());
        s.click("tv_select_subject");
        choose(s, "Swimming");
        s.click("tv_submit_certificate");
        assertEquals("请选择等级", Screen.toast());
        s.click("tv_select_level");
        choose(s, "一级");
        s.click("tv_submit_certificate");
        assertEquals("请上传证书照片", Screen.toast());
        assertTrue(s.requests("api/space/add_rank_action").isEmpty());
    }

    @Test
    public void aRefusedLoadShowsTheMessageAndLeavesNoOptions() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-add-level-refused", AddSubjectLevelActivity.class, null);
        // The refusal message shows on load; the empty subject and level lists then each answer a
        // tap with their own toast.
        assertEquals("请先完善个人资料", Screen.toast());
        s.click("tv_select_subject");
        assertEquals("暂无可选项目", Screen.toast());
        s.click("tv_select_level");
        assertEquals("暂无可选等级", Screen.toast());
    }
}
