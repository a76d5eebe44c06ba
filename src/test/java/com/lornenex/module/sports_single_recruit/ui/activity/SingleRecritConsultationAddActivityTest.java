package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.common.utils.TakePhotoUtils;
import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Asking a college a single-recruit question: the server's tips, the typed question sent to that college, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class SingleRecritConsultationAddActivityTest {

    private static void submit(Screen s) {
        s.clickText("提交");
    }

    @Test
    public void theTypedQuestionGoesToTheCollegeAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-ask", SingleRecritConsultationAddActivity.class, Screen.extras("TOUID", "501"));
        assertTrue(s.texts().toString(), s.texts().contains("请勿发布广告"));
        s.type("etContent", " 田径单招要考哪些项目？ ");
        submit(s);
        ApiServer.Request sent = s.request("api/consult/consult_add_action");
        assertEquals("501", sent.form.get("to_uid"));
        assertEquals("田径单招要考哪些项目？", sent.form.get("question_content"));
        assertEquals("", sent.form.get("pic"));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-ask", SingleRecritConsultationAddActivity.class, Screen.extras("TOUID", "501"));
        submit(s);
        assertEquals("请输入提问内容", Screen.toast());
        assertTrue(s.requests("api/consult/consult_add_action").isEmpty());
    }

    /** Two pictures are picked and the second deleted: the first stays in the grid and only its address is sent (the grid kept only the second, whose address was sent). */
    @Test
    public void deletingTheSecondPictureSendsTheFirst() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-ask", SingleRecritConsultationAddActivity.class, Screen.extras("TOUID", "501"));
        s.answerFrom("h4-pic-a");
        picked(s);
        s.answerFrom("h4-single-recruit-pic-b");
        picked(s);
        s.click(s.row("picList", 1), "iv_del");
        s.type("etContent", "田径单招要考哪些项目？");
        submit(s);
        assertEquals("/uploads/a.jpg", s.request("api/consult/consult_add_action").form.get("pic"));
    }

    /** The album hands a picture back as TakePhotoUtils keeps it; its upload has been answered once the progress is gone. */
    private static void picked(Screen s) {
        ImageItem item = new ImageItem();
        item.path = Screen.class.getResource("/pics/logo96.png").getPath();
        ReflectionHelpers.setStaticField(TakePhotoUtils.class, "mDataList", List.of(item));
        ReflectionHelpers.callInstanceMethod(Activity.class, s.top(), "onActivityResult",
            ClassParameter.from(int.class, 299), ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
        s.request("api/public/pic_upload");
        Await.until(s, () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
