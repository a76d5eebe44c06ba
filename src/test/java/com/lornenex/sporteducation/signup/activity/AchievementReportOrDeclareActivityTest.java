/*
 * Opens AchievementReportOrDeclareActivity with names and ids as extras and an int
 * KEY_SIGN_REPORT_OR_DECLARE that chooses the form: 1 gives the report, 2 the declaration. The
 * report test submits twice. The first time only the text is typed, and the submit must be refused
 * with a toast and no report_action request. The second time follows handing the activity a
 * picture and a video through its picker callbacks, called directly. The sent form and the closing
 * of the screen are then checked.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Reporting a published score (as the score list's report button opens it): both names shown, nothing sent until the content, a picture and a video are given, then the report uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AchievementReportOrDeclareActivityTest {

    @Test
    public void aReportNeedsItsContentPictureAndVideoThenIsSent() throws Exception {
        Screen.login("7", "1");
        // The extras give the reporter's name and the sign-up id, plus the reported user's uid_to
        // and name_to.
        Bundle extras = Screen.extras("baoming_id", "31", "name", "张三", "uid_to", "9", "name_to", "李四");
        extras.putInt("KEY_SIGN_REPORT_OR_DECLARE", 1);
        Screen s = Screen.open("achievement-report", AchievementReportOrDeclareActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("举报人", "张三", "被举报人", "李四", "举报内容")));
        s.type("details_of_the_report_value", "成绩与现场不符");
        s.clickText("提交");
        assertEquals("请完整填写举报信息", Screen.toast());
        // requests lists every report_action request so far; an empty list shows the refused
        // submit sent nothing.
        assertTrue(s.requests("api/grade/report_action").isEmpty());

        // the picture and video pickers hand back their files
        AchievementReportOrDeclareActivity screen = (AchievementReportOrDeclareActivity) s.top();
        File picture = Files.createTempFile("report", ".jpg").toFile();
        File video = Files.createTempFile("report", ".mp4").toFile();
        // Each callback gets an index, the file and the Uri made from it with Uri.fromFile.
        screen.onGetToImage(0, picture, Uri.fromFile(picture));
        screen.onVideoResult(1, video, Uri.fromFile(video));
        s.clickText("提交");
        Map<String, String> sent = s.request("api/grade/report_action").form;
        assertEquals("成绩与现场不符", sent.get("report_content"));
        assertEquals("9", sent.get("uid_to"));
        assertEquals("31", sent.get("baoming_id"));
        // report_pic must start with file:, the scheme Uri.fromFile gives the picture's Uri.
        assertTrue(sent.toString(), sent.get("report_pic").startsWith("file:"));
        // Await.until polls for isFinishing before the success toast is read, as the screen closes
        // only once the upload has answered.
        Await.until(s, screen::isFinishing);
        assertEquals("举报成功", Screen.toast());
    }

    @Test
    public void aDeclarationNamesNoReportedPerson() {
        Screen.login("7", "1");
        // The declaration passes subject_id and no uid_to or name_to for a reported person.
        Bundle extras = Screen.extras("baoming_id", "31", "subject_id", "4", "name", "张三");
        extras.putInt("KEY_SIGN_REPORT_OR_DECLARE", 2);
        Screen s = Screen.open(null, AchievementReportOrDeclareActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("申报人", "张三", "申报内容")));
        assertFalse(s.texts().contains("被举报人"));
    }
}
